package com.meldevia.android.data.network.moshiFactories

/** The annotation Kotlin puts on compiled Kotlin classes. */
@Suppress("UNCHECKED_CAST")
private val KOTLIN_METADATA = Class.forName("kotlin.Metadata") as Class<out Annotation>

/** A sentinel value marking a value that is absent. */
private val ABSENT_VALUE = Any()

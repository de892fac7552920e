/*
 * Lists the selectable language codes, each paired with its display string resource, in a fixed
 * menu order as a read-only list.
 */
@file:JvmName("LangEnumKt")

package com.meldevia.android.data.network.constant

import com.meldevia.android.R
import okhttp3.internal.toImmutableList

val langList = listOf("en" to R.string.en,
    "ko" to R.string.ko,
    "es" to R.string.es,
    "fr" to R.string.fr,
    "cs" to R.string.cs,
    "ja" to R.string.ja,
    "pt" to R.string.pt,
    "tr" to R.string.tr,
    "vi" to R.string.vi,
    "id" to R.string.id).toImmutableList()

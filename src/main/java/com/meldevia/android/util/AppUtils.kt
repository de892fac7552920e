/*
 * Keeps the Application in a lazily created, synchronized singleton reached through get(). init
 * must run before app or appContext, because reading the lateinit field earlier throws
 * UninitializedPropertyAccessException.
 */
package com.meldevia.android.util

import android.app.Application
import android.content.Context
import kotlin.LazyThreadSafetyMode

class AppUtils private constructor() {

    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    val app: Application
        get() = application


    val appContext: Context
        get() = application.applicationContext

    companion object {


        private val util by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AppUtils() }
        fun get(): AppUtils {
            return util
        }
    }

}

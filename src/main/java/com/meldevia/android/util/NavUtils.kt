/*
 * Process-wide holder: get() always returns the one instance created with the companion. init must
 * run before navHostController is read, or lateinit throws; a later init replaces the earlier
 * controller.
 */
package com.meldevia.android.util

import androidx.navigation.NavHostController

/**
 * Keeps the main screen's NavHostController, so code outside its composition can switch tabs.
 */
class NavUtils private constructor() {

    lateinit var navHostController: NavHostController
        private set

    fun init(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    companion object {
        private val instance = NavUtils()

        fun get(): NavUtils = instance
    }
}

/*
 * Base class for repositories that holds the API service and preferences helper and returns the
 * stored user id.
 */
package com.meldevia.android.ui.base

import android.util.Log
import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.prefs.PreferencesHelper

open class BaseRepository(val apiService: ApiService, val preferencesHelper: PreferencesHelper) {
    init {
        Log.e("Repository", "init: " + this.javaClass.simpleName)
    }

    fun getUserId(): String {
        // Returns an empty string when no user id is stored.
        return preferencesHelper.getUserId() ?: ""
    }
}

/*
 * Singleton repository that forwards email, two password values and a code to the ApiService held
 * by BaseRepository, returning its RespData result unchanged.
 */
package com.meldevia.android.ui.forgot

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.base.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ForgotRepo @Inject constructor(
    apiService: ApiService,
    preferencesHelper: PreferencesHelper
) : BaseRepository(apiService,preferencesHelper){

    /**
     * Passes the four strings through in order without checking them, including whether pass and
     * pass2 match.
     */
    suspend fun forgotPass(email:String, pass:String, pass2:String, code:String): RespData<Any> = apiService.forgotPass(email, pass, pass2, code)

}

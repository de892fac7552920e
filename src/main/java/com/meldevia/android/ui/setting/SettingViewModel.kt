/*
 * View model for a settings screen. It loads the user's settings from the API into observable UI
 * state, and on success copies the user id, email and language code into preferences and the
 * `lang` state. The other calls send one request each and hand the response, wrapped in a
 * `Handler` with this view model, to a suspend callback from the caller. `changeLanguage` builds
 * on `updateUserLang`.
 */
package com.meldevia.android.ui.setting

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.meldevia.android.R
import com.meldevia.android.data.network.constant.LangEnum
import com.meldevia.android.data.network.model.myself.UserLangReq
import com.meldevia.android.data.network.model.user.UserSetting
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.main.MainRepo
import com.meldevia.android.ui.base.DefaultRepository
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.assign
import com.meldevia.android.util.coroutines.DispatcherProvider
import javax.inject.Inject

class SettingViewModel @Inject constructor(
    repo: DefaultRepository, appDispatcher: DispatcherProvider
) : BaseViewModel<DefaultRepository>(repo, appDispatcher) {
    /**
     * Latest settings response. `lang` holds the language abbreviation and stays null until
     * settings load or a change succeeds.
     */
    val userSetting = UiData<UserSetting>()
    val lang: MutableState<String?> = mutableStateOf(null)
    fun userSetting() {
        launch {
            userSetting.assign(repo.apiService.userSetting())
            // Success and error are checked separately after `assign`. Only the error branch shows
            // the reopen-page message.
            if (userSetting.reqSuccess()) {
                userSetting.value.value?.let {
                    preferencesHelper.setUserId(it.userId.toString())
                    preferencesHelper.setUserEmail(it.email)
                    // The server sends a language id, which `LangEnum` maps to an abbreviation.
                    // `changeLanguage` stores the same abbreviated form, so both paths leave
                    // preferences and `lang` in one format.
                    val abbrLang = LangEnum.getLocaleById(it.language).abbrLang
                    preferencesHelper.setUserLanguage(abbrLang)
                    lang.value = abbrLang
                }
            }
            if (userSetting.reqError()) {
                showMsgErr(R.string.reopen_page)
            }
        }
    }

    /**
     * Nothing is stored here. The caller's handler gets this view model and the raw response and
     * decides what to do.
     */
    fun updateUserLang(lang: String, resHandler: suspend (Handler<SettingViewModel, Any>) -> Unit) {
        launch {
            val req = UserLangReq(lang)
            resHandler(
                Handler(this@SettingViewModel, repo.apiService.updateUserLang(req))
            )
        }
    }
    /**
     * All three password strings go to the API exactly as given.
     */
    fun passModify(oldPass:String,newPass:String,rePass:String,resHandler: suspend (Handler<SettingViewModel, Any>) -> Unit) {
        launch {
            resHandler(
                Handler(this@SettingViewModel, repo.apiService.passwordModify(oldPass,newPass,rePass ))
            )
        }
    }
    fun ipCheck(resHandler: suspend (Handler<SettingViewModel, Any>) -> Unit) {
        launch {
            resHandler(
                Handler(this@SettingViewModel, repo.apiService.ipCheck() )
            )
        }
    }
    fun googleAuthClose(resHandler: suspend (Handler<SettingViewModel, Any>) -> Unit) {
        launch {
            resHandler(
                Handler(this@SettingViewModel, repo.apiService.googleAuthClose() )
            )
        }
    }

    /**
     * Sends the picked language; once the server accepts it, it is stored, which the open
     * screens follow.
     */
    fun changeLanguage(activity: Activity, lang: String) {
        updateUserLang(lang) {
            // The `lang` parameter shadows the property, so the state is reached through `model`.
            it.onSuccess(true) { model, _ ->
                model.preferencesHelper.setUserLanguage(lang)
                model.lang.value = lang
            }
        }
    }

    /**
     * Signs out here and from Google (MainRepo.logout); the base activity then opens the login
     * screen.
     */
    fun logout(context: Context) {
        launch(true) {
            MainRepo(repo.apiService, preferencesHelper).logout()
        }
    }
}

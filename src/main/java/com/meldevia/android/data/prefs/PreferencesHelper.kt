package com.meldevia.android.data.prefs

import androidx.compose.runtime.MutableState
import com.meldevia.android.util.LoggedInMode
import com.meldevia.android.util.SingleEvent
import com.meldevia.android.util.SingleEventForActivity
import com.meldevia.android.util.ThemeType
import kotlinx.coroutines.CoroutineScope

/**
 * The app's stored settings and session, as AppPreferencesHelper keeps them. The states follow
 * the stored values; each setter returns the helper so calls can be chained.
 */
interface PreferencesHelper {
    val userLoggedInMode: MutableState<SingleEvent<Int>>
    val userLang: MutableState<SingleEventForActivity<String>>
    val themeType: MutableState<Int>
    val userLevel: MutableState<Long>

    fun getUserId(): String?
    fun setUserId(userId: String?): PreferencesHelper
    fun getUserName(): String?
    fun setUserName(userName: String?): PreferencesHelper
    fun getUserEmail(): String?
    fun setUserEmail(email: String?): PreferencesHelper
    fun getUserPicUrl(): String?
    fun setUserPicUrl(profilePicUrl: String?): PreferencesHelper
    fun getUserLoggedInMode(): Int
    fun setUserLoggedInMode(mode: LoggedInMode): PreferencesHelper
    fun getToken(): String?
    fun setToken(accessToken: String?): PreferencesHelper
    fun getUserLanguage(): String
    fun setUserLanguage(languageId: String?): PreferencesHelper
    fun getThemeType(): Int
    fun setThemeType(themeType: ThemeType): PreferencesHelper
    fun getUserLevel(): Long
    fun setUserLevel(userLevel: Long): PreferencesHelper
    fun getInviteCode(): String?
    fun setInviteCode(inviteCode: String?): PreferencesHelper
    fun getInviteCodeUsed(): Boolean
    fun setInviteCodeUsed(): PreferencesHelper
    fun getUtmCampaign(): String?
    fun getUtmMedium(): String?
    fun getUtmSource(): String?
    fun setUtmTrace(utmCampaign: String?, utmMedium: String?, utmSource: String?): PreferencesHelper
    fun clearTrace(clearInviteCode: Boolean): PreferencesHelper
    suspend fun login(mode: LoggedInMode, scope: CoroutineScope? = null): PreferencesHelper
    fun logout()
    fun getAgentToken(): String?
}

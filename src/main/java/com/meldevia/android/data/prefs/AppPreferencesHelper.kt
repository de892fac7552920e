/*
 * Stores the signed-in user's id, name, email, picture URL, token, login mode, language, theme,
 * level, invite code and campaign attribution in one private SharedPreferences file. It mirrors
 * login mode, language, theme and level into Compose state so observers recompose when they
 * change. Setters write through putAny, which removes the key when given null, and the public
 * setters return the helper for chaining. login records the mode, then fetches user settings and
 * level concurrently from the lazily injected ApiService and feeds the results back through the
 * same setters. logout wipes the file but restores the invite code, attribution fields and device
 * token afterwards.
 */
package com.meldevia.android.data.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.constant.LangEnum
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.user.UserSetting
import com.meldevia.android.util.AppUtils
import com.meldevia.android.util.LoggedInMode
import com.meldevia.android.util.LoginUtils
import com.meldevia.android.util.SingleEvent
import com.meldevia.android.util.SingleEventForActivity
import com.meldevia.android.util.ThemeType
import com.meldevia.android.util.coroutines.scope
import com.meldevia.android.util.launchX
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

@Singleton
class AppPreferencesHelper @Inject constructor(@ApplicationContext val context: Context) : PreferencesHelper {
    private var mPrefs: SharedPreferences = context.getSharedPreferences("MvvmKotlin_JetpackCompose_pref", Context.MODE_PRIVATE)
    /**
     * These states are seeded from stored values when the singleton is built, and the matching
     * setters update them after persisting, so observers never need to reread the prefs.
     */
    override val userLoggedInMode = mutableStateOf(SingleEvent(getUserLoggedInMode()))
    override val userLang = mutableStateOf(SingleEventForActivity(getUserLanguage(),true))
    override val themeType = mutableStateOf(getThemeType())
    override val userLevel = mutableStateOf(getUserLevel())

    override fun getUserId(): String? {
        // "-1" is the stored marker for no user: setUserId(null) writes "-1", and this getter
        // turns it back into null.
        val userId = mPrefs.getString("PREF_KEY_CURRENT_USER_ID", "-1")
        return if (userId == "-1") {
            null
        } else {
            userId
        }
    }

    override fun setUserId(userId: String?): PreferencesHelper {
        val id = userId ?: "-1"
        mPrefs.putAny("PREF_KEY_CURRENT_USER_ID", id)
        // Crashlytics also receives "-1" when the id is null; any exception from it is swallowed
        // so the stored id is still returned normally.
        try {
            FirebaseCrashlytics.getInstance().setUserId(id)
        } catch (_: Exception) {
        }
        return this
    }

    override fun getUserName(): String? = mPrefs.getString("PREF_KEY_CURRENT_USER_NAME", null)

    override fun setUserName(userName: String?): PreferencesHelper {
        mPrefs.putAny("PREF_KEY_CURRENT_USER_NAME", userName)
        return this
    }

    override fun getUserEmail(): String? = mPrefs.getString("PREF_KEY_CURRENT_USER_EMAIL", null)

    override fun setUserEmail(email: String?): PreferencesHelper {
        mPrefs.putAny("PREF_KEY_CURRENT_USER_EMAIL", email)
        return this
    }

    override fun getUserPicUrl(): String? = mPrefs.getString("PREF_KEY_CURRENT_USER_PROFILE_PIC_URL", null)

    override fun setUserPicUrl(profilePicUrl: String?): PreferencesHelper {
        mPrefs.putAny("PREF_KEY_CURRENT_USER_PROFILE_PIC_URL", profilePicUrl)
        return this
    }

    /**
     * When the key is absent, the user counts as logged out.
     */
    override fun getUserLoggedInMode(): Int = mPrefs.getInt("PREF_KEY_USER_LOGGED_IN_MODE",LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type)

    override fun setUserLoggedInMode(mode: LoggedInMode): PreferencesHelper {
        mPrefs.putAny("PREF_KEY_USER_LOGGED_IN_MODE", mode.type)
        userLoggedInMode.value = SingleEvent(mode.type)
        return this
    }

    override fun getToken(): String? = mPrefs.getString("PREF_KEY_ACCESS_TOKEN", null)

    override fun setToken(accessToken: String?): PreferencesHelper {
        mPrefs.putAny("PREF_KEY_ACCESS_TOKEN", accessToken)
        return this
    }

    override fun getUserLanguage(): String = mPrefs.getString("PREF_KEY_LANGUAGE", null) ?: "en"

    override fun setUserLanguage(languageId: String?): PreferencesHelper {
        if (languageId != null) {
            // Null is ignored, and the value is written and emitted only when it differs from the
            // stored one, so repeating the current language fires no new event.
            if (getUserLanguage() != languageId) {
                mPrefs.putAny("PREF_KEY_LANGUAGE", languageId)
                userLang.value = SingleEventForActivity(languageId)
            }
        }
        return this
    }

    override fun getThemeType(): Int = mPrefs.getInt("PREF_KEY_THEME_TYPE", ThemeType.SYSTEM.type)

    override fun setThemeType(themeType: ThemeType): PreferencesHelper {
        mPrefs.putAny("PREF_KEY_THEME_TYPE", themeType.type)
        this.themeType.value = themeType.type
        return this
    }

    override fun getUserLevel(): Long = mPrefs.getLong("PREF_KEY_USER_LEVEL", 0)

    override fun setUserLevel(userLevel: Long): PreferencesHelper {
        mPrefs.putAny("PREF_KEY_USER_LEVEL", userLevel)
        this.userLevel.value = userLevel
        return this
    }

    override fun getInviteCode(): String? = mPrefs.getString("PREF_KEY_REFERRAL_ID", null)

    override fun setInviteCode(inviteCode: String?): PreferencesHelper {
        // Any change of code, including from a code to null, replaces the device token with a
        // fresh random one. For example, stored "ABC" and new "XYZ" gives a new token, while "ABC"
        // again keeps it. Stored null and a new "" also counts as a change.
        if (getInviteCode() != inviteCode) {
            setAgentToken(newIdToken())
        }
        if (!inviteCode.isNullOrBlank()) {
            // A non-blank code resets the used flag, even when the same code is set again.
            mPrefs.putAny("PREF_KEY_REFERRAL_ID_USED", false)
        }
        mPrefs.putAny("PREF_KEY_REFERRAL_ID", if (inviteCode.isNullOrBlank()) null else inviteCode)
        return this
    }

    override fun getInviteCodeUsed(): Boolean = mPrefs.getBoolean("PREF_KEY_REFERRAL_ID_USED", false)

    override fun setInviteCodeUsed(): PreferencesHelper {
        // The used flag is set only while a code is stored.
        if (getInviteCode() == null) {
            return this
        }
        mPrefs.putAny("PREF_KEY_REFERRAL_ID_USED", true)
        return this
    }

    override fun getUtmCampaign(): String? {
        return mPrefs.getString("PREF_KEY_UTM_CAMPAIGN", null)
    }

    override fun getUtmMedium(): String? {
        return mPrefs.getString("PREF_KEY_UTM_MEDIUM", null)
    }

    override fun getUtmSource(): String? {
        return mPrefs.getString("PREF_KEY_UTM_SOURCE", null)
    }

    override fun setUtmTrace(
        utmCampaign: String?,
        utmMedium: String?,
        utmSource: String?
    ): PreferencesHelper {
        // Blank values are removed rather than stored.
        mPrefs.putAny("PREF_KEY_UTM_CAMPAIGN", if (utmCampaign.isNullOrBlank()) null else utmCampaign)
        mPrefs.putAny("PREF_KEY_UTM_MEDIUM", if (utmMedium.isNullOrBlank()) null else utmMedium)
        mPrefs.putAny("PREF_KEY_UTM_SOURCE", if (utmSource.isNullOrBlank()) null else utmSource)
        return this
    }

    /**
     * The used flag and device token are left as they are.
     */
    override fun clearTrace(clearInviteCode: Boolean): PreferencesHelper {
        mPrefs.remove("PREF_KEY_UTM_CAMPAIGN")
        mPrefs.remove("PREF_KEY_UTM_MEDIUM")
        mPrefs.remove("PREF_KEY_UTM_SOURCE")
        if (clearInviteCode) {
            mPrefs.remove("PREF_KEY_REFERRAL_ID")
        }
        return this
    }

    /**
     * The mode is stored and emitted first, and the fetch is launched without awaiting it, so this
     * returns before any profile data arrives. When no scope is given, a new IO scope is created
     * for the fetch.
     */
    override suspend fun login(mode: LoggedInMode,scope: CoroutineScope?): PreferencesHelper {
        this.setUserLoggedInMode(mode)
        val localScope = scope ?: CoroutineScope(Dispatchers.IO)
        localScope.launchX {
            // Both queries run concurrently. Each catches its own exceptions, so one failing does
            // not stop the other from storing its result.
            val d1 = localScope.async { queryUserInfo() }
            val d2 = localScope.async { queryUserLevel() }
            awaitAll(d1, d2)
        }
        return this
    }

    private suspend fun queryUserLevel() {
        try {
            val response = apiService.get().userGroup()
            if (response.success()) {
                // A missing body or group id stores level 0.
                val result = response.data as VipBalanceInfo?
                this.setUserLevel(result?.groupId ?: 0)
            }
        } catch (_: Exception) {
        }
    }

    private suspend fun queryUserInfo() {
        try {
            val response = apiService.get().userSetting()
            if (response.success()) {
                val result = response.data as UserSetting?
                this.setUserId(result?.userId.toString())
                val userInfo = response.data as UserSetting?
                this.setUserEmail(userInfo?.email.toString())
                // The server's language id is mapped through LangEnum, and setUserLanguage emits
                // only if the result differs from the current language.
                val language = (response.data as UserSetting?)?.let { LangEnum.getLocaleById(it.language).abbrLang }
                if (language != null) {
                    this.setUserLanguage(language)
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun logout() {
        // Despite its name, inviteCode holds the login mode read before the clear, and it decides
        // the Google sign-out below.
        val inviteCode = getUserLoggedInMode()
        val deviceToken = getAgentToken()
        val referral = getInviteCode()
        val utmCampaign = getUtmCampaign()
        val utmMedium = getUtmMedium()
        val utmSource = getUtmSource()
        // Referral, attribution and device token survive the clear
        mPrefs.edit { clear() }
        // Order matters here. The file is empty at this point, so any non-blank referral counts as
        // changed and generates a new device token, which setAgentToken then overwrites with the
        // saved one. setInviteCode also resets the used flag to false, and setInviteCodeUsed then
        // sets it to true whenever a code was restored.
        setInviteCode(referral)
        setUtmTrace(utmCampaign, utmMedium, utmSource)
        setAgentToken(deviceToken)
        setInviteCodeUsed()
        // Only the login state is emitted here. The language, theme and level states keep their
        // previous values even though their stored keys are gone.
        userLoggedInMode.value = SingleEvent(LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type)

        // Google sign-out is launched on the Default dispatcher and is not awaited.
        if (inviteCode == LoggedInMode.LOGGED_IN_MODE_GOOGLE.type) {
            Dispatchers.Default.scope().launchX {
                LoginUtils.googleLogOut(AppUtils.get().appContext)
            }
        }
    }

    override fun getAgentToken(): String? {
        return mPrefs.getString("PREF_KEY_DEVICE_TOKEN", null)
    }

    private fun setAgentToken(deviceToken: String?) {
        mPrefs.putAny("PREF_KEY_DEVICE_TOKEN", deviceToken)
    }

    private fun newIdToken(): String {
        // This produces 32 hex characters with the dashes removed.
        return UUID.randomUUID().toString().replace("-", "")
    }

    /**
     * Null removes the key. Values that are not String, Int, Long, Boolean or Float are silently
     * ignored. Each put is its own edit and is applied asynchronously.
     */
    private fun SharedPreferences.putAny(name: String, any: Any?) {
        if (any == null) {
            remove(name)
            return
        }
        when (any) {
            is String -> edit { putString(name, any) }
            is Int -> edit { putInt(name, any) }
            is Long -> edit { putLong(name, any) }
            is Boolean -> edit { putBoolean(name, any) }
            is Float -> edit { putFloat(name, any) }
        }
    }

    private fun SharedPreferences.remove(name: String) {
        // commit = false applies the removal asynchronously instead of blocking on the disk write.
        edit(commit = false) { remove(name) }
    }

    /**
     * This is field-injected after construction, and Lazy defers creating ApiService until the
     * first get(), which happens only inside the query methods.
     */
    @Inject
    lateinit var apiService: Lazy<ApiService>
}

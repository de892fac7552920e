/*
 * Builds UserSetting from a shared string of required fields plus extras added by each test. The
 * tests check which defaults the model applies when the profile fields are missing and which reply
 * values replace them.
 */
package com.meldevia.android.data.network.model.user

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The user-setting reply, with and without the profile fields the settings page shows. */
class UserSettingParsingTest {
    private val adapter = Moshi.Builder().build().adapter(UserSetting::class.java)
    /**
     * base is the inside of a JSON object without its braces, so each test writes {$base,...} to
     * append its own keys.
     */
    private val base = """"accountNum":2,"email":"a@b.c","ipAddressCheck":1,"notificationSetting":{},"twoFACheck":0,"userId":9,"registerType":1"""

    @Test
    fun withoutProfileFieldsTheDefaultsApply() {
        val withLanguage = adapter.fromJson("""{$base,"language":3}""")!!
        assertEquals(3, withLanguage.language)
        assertNull(withLanguage.surName)
        assertEquals("", withLanguage.userName)
        assertEquals(emptyList<UserSetting.BillingInformation>(), withLanguage.billingInformation)
        // With no language key at all, language is 1; the explicit 3 above is kept.
        assertEquals(1, adapter.fromJson("""{$base}""")!!.language)
    }

    @Test
    fun profileFieldsInTheReplyFillTheModel() {
        val setting = adapter.fromJson(
            """{$base,"surName":"Ada","lastName":null,"userName":"ada","billingInformation":[{"addressBitcoin":"bc1q"}]}"""
        )!!
        assertEquals(1, setting.language)
        assertEquals("Ada", setting.surName)
        // An explicit null is kept for lastName, while userName, given here, replaces the
        // empty-string default.
        assertNull(setting.lastName)
        assertEquals("ada", setting.userName)
        assertEquals("bc1q", setting.billingInformation[0].addressBitcoin)
        assertEquals(9L, setting.userId)
    }
}

/*
 * Runs the app's captcha helper against the stub client and checks what reaches the caller. Each
 * tap() passes the stored time of the last tap and a setter for it, so the helper can refuse a
 * repeat within a second. The stub answers at once on the same thread, so results can be read as
 * soon as tap() returns.
 */
package com.meldevia.android.util.geetest

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.geetest.captcha.GTCaptcha4Client
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The captcha before sign-in and before an e-mail code: what the app gets and when it asks. */
@RunWith(AndroidJUnit4::class)
class GeeTestUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val client = GeeTestUtils.newGTCaptcha4Client(context)
    private var lastClick = 0L
    private val results = mutableListOf<String>()

    private fun tap() = GeeTestUtils.geeTest(context, client, lastClick, { lastClick = it }) { results += it }

    @After
    fun passAgain() {
        // answer is static on the stub class, so without this reset a test that sets CANCEL would
        // carry it into the tests that run after it.
        GTCaptcha4Client.answer = GTCaptcha4Client.Answer.SUCCESS
    }

    @Test
    fun aPassedCaptchaGivesTheFourFieldsTheBackendChecks() {
        tap()
        assertEquals(1, results.size)
        val json = JSONObject(results[0])
        for (field in listOf("lot_number", "captcha_output", "pass_token", "gen_time")) {
            assertTrue(field, json.getString(field).isNotEmpty())
        }
        assertTrue(lastClick > 0)
    }

    @Test
    fun aSecondTapWithinASecondShowsNoSecondCaptcha() {
        tap()
        tap()
        assertEquals(1, results.size)
        // Moving the stored tap time one second back stands in for a second passing, so the test
        // need not sleep.
        lastClick -= 1000
        tap()
        assertEquals(2, results.size)
    }

    @Test
    fun aClosedCaptchaSendsNothing() {
        GTCaptcha4Client.answer = GTCaptcha4Client.Answer.CANCEL
        tap()
        assertEquals(0, results.size)
    }
}

/*
 * Tests the second step of sign-in. The server marks a user as bound to two-factor or as signing
 * in from a new IP, the user signs in through AppHost.signIn, and the app must start the matching
 * code screen, where the server checks the typed code. pendingSessions in the user snapshot counts
 * sign-ins still waiting for their code. It is 1 while a code screen is open and 0 once the right
 * code completes the session. A test may open several code screens in turn, so signInTo first logs
 * out and closes the previous screen and drains the started-intent queue.
 */
package com.meldevia.android.ui.login2fa

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.R
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.login.LoginActivity
import com.meldevia.android.ui.loginipdetect.LoginIpDetectActivity
import com.meldevia.android.ui.main.MainActivity
import com.meldevia.android.util.LoggedInMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A6, A7: a sign-in that still needs a code (Google Authenticator for a 2FA account, an e-mail code
 * from a new IP) opens the code screen; the stand-in checks the code and completes the session.
 */
@RunWith(AndroidJUnit4::class)
class SignInCodeJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Shared through AppHost by all tests. The unique addresses keep one test's users apart from
     * another's.
     */
    private val server = AppHost.server
    /**
     * Null until signInTo opens a screen. It is typed as Activity because the two code screens are
     * different classes.
     */
    private var scenario: ActivityScenario<Activity>? = null

    @Before
    fun prepare() = AppHost.prepare()

    @After
    fun close() {
        AppHost.finish(scenario)
    }

    /**
     * The nanoTime suffix makes every call create a new user, so calling it twice in one test
     * cannot collide.
     */
    private fun twoFaUser() = "twofa.${System.nanoTime()}@example.com".also {
        server.createUser(it, PASSWORD)
        server.bindTwoFa(it)
    }

    private fun newIpUser() = "newip.${System.nanoTime()}@example.com".also {
        server.createUser(it, PASSWORD)
        server.markNewIp(it)
    }

    /**
     * Signs in through the login screen and opens the code screen the app started. A screen left
     * open is logged out first (the login screen sends a signed-in user straight to the main page).
     */
    private fun signInTo(email: String, screen: Class<*>) {
        // Runs only when a screen from an earlier signInTo is still open.
        scenario?.run {
            onActivity { (it as BaseComponentActivity<*>).preferencesHelper.logout() }
            close()
            AppHost.idle()
            // Discards every intent still queued, so that the intent signIn returns next is the
            // one this sign-in started.
            while (AppHost.nextStarted() != null) Unit
        }
        // Returns the intent of the activity the login screen started after the credentials were
        // sent.
        val started = AppHost.signIn(compose, email, PASSWORD)
        assertEquals(screen.name, started.component?.className)
        scenario = AppHost.open(started)
    }

    /**
     * Replaces the text instead of appending it, so each call overwrites the previous code in the
     * single text field.
     */
    private fun typeCode(code: String) = compose.onNode(hasSetTextAction()).performTextReplacement(code)

    private fun pending(email: String) = server.userSnapshot(email)["pendingSessions"]

    /** The code screen confirmed: the main page opens in a fresh task and the session is complete. */
    private fun assertMainOpened(email: String) {
        val main = AppHost.awaitStarted()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // Masking with both flags requires both to be set and ignores any others: an intent
        // carrying NEW_TASK alone would give NEW_TASK, not CLEARED_TASK.
        assertEquals(CLEARED_TASK, main.flags and CLEARED_TASK)
        assertEquals(0L, pending(email))
    }

    @Test
    fun googleAuthenticatorCodeCompletesTheSignIn() {
        val email = twoFaUser()
        signInTo(email, Login2faActivity::class.java)
        assertEquals(1L, pending(email))

        // Picks a code that is sure to be wrong: "000000", or "999999" when "000000" happens to be
        // the current TOTP.
        typeCode(server.currentTotp(email).let { if (it == "000000") "999999" else "000000" })
        compose.onNodeWithText("Confirm").performClick()
        AppHost.awaitText(compose, "The Google Authenticator code is incorrect")
        // The refused code leaves the sign-in pending.
        assertEquals(1L, pending(email))

        typeCode(server.currentTotp(email))
        compose.onNodeWithText("Confirm").performClick()
        assertMainOpened(email)
    }

    @Test
    fun emailCodeCompletesTheSignInFromANewIp() {
        val email = newIpUser()
        signInTo(email, LoginIpDetectActivity::class.java)
        // The !! fails the test if the server sent this user no e-mail code.
        val code = server.lastEmailCode(email, 3)!!

        typeCode(if (code == "000000") "999999" else "000000")
        compose.onNodeWithText("Submit").performClick()
        AppHost.awaitText(compose, "The e-mail code is wrong or has expired")
        assertEquals(1L, pending(email))

        typeCode(code)
        compose.onNodeWithText("Submit").performClick()
        assertMainOpened(email)
    }

    /** Not six digits: the field shows the error, the button stays off and nothing reaches the stand-in. */
    @Test
    fun aCodeOtherThanSixDigitsIsRefusedOnBothScreens() {
        val twoFa = twoFaUser()
        signInTo(twoFa, Login2faActivity::class.java)
        // The right code with a pasted space: the stand-in would take it (it trims), the app must not send it.
        refused(" " + server.currentTotp(twoFa), "Confirm")
        assertEquals(1L, pending(twoFa))

        val newIp = newIpUser()
        signInTo(newIp, LoginIpDetectActivity::class.java)
        // dropLast(1) leaves five digits. The next call, "12345a", has six characters, but one of
        // them is not a digit.
        refused(server.lastEmailCode(newIp, 3)!!.dropLast(1), "Submit")
        refused("12345a", "Submit")
        assertEquals(1L, pending(newIp))
    }

    private fun refused(code: String, button: String) {
        typeCode(code)
        // Both screens show the same error string, so one resource serves for either.
        compose.onNodeWithText(AppHost.app.getString(R.string.email_code_error)).assertExists()
        // The button must be disabled. The click is made anyway, to prove that it sends nothing.
        compose.onNode(hasClickAction() and hasText(button)).assertIsNotEnabled().performClick()
        // Idling gives a request, if one were sent, time to start an activity before assertNull.
        AppHost.idle(1_000)
        assertNull(AppHost.nextStarted())
    }

    @Test
    fun logOutOnEitherCodeScreenReturnsToLogin() {
        for ((email, screen) in listOf(twoFaUser() to Login2faActivity::class.java, newIpUser() to LoginIpDetectActivity::class.java)) {
            signInTo(email, screen)
            // Filled inside onActivity, so the preferences can still be read after the logout has
            // moved away from the screen.
            lateinit var prefs: PreferencesHelper
            scenario!!.onActivity { prefs = (it as BaseComponentActivity<*>).preferencesHelper }
            assertEquals(LoggedInMode.LOGGED_IN_MODE_EMAIL.type, prefs.getUserLoggedInMode())
            compose.onNodeWithText("Log out").performClick()
            val login = AppHost.awaitStarted()
            assertEquals(LoginActivity::class.java.name, login.component?.className)
            assertEquals(CLEARED_TASK, login.flags and CLEARED_TASK)
            // Logging out resets the mode and clears the stored token.
            assertEquals(LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type, prefs.getUserLoggedInMode())
            assertNull(prefs.getToken())
            scenario!!.close()
            // Set to null so that the next round's signInTo does not try to log out a screen that
            // is already closed.
            scenario = null
        }
    }

    private companion object {
        const val PASSWORD = "Passw0rd1"
        /**
         * A mask of both bits, checked with `and` so that other flags on the intent do not matter.
         */
        const val CLEARED_TASK = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
}

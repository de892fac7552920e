/*
 * Drives the login screen end to end under Robolectric. Each test starts from a freshly routed
 * LoginActivity and fills the tagged e-mail and password fields through the Compose rule. It then
 * checks two outcomes: the activity the app starts next, and the session count AppHost.server
 * keeps for each user. The captcha client's answer is a static switch that is set before every
 * test and reset after it, so a test that sets CANCEL cannot carry that into the next test.
 * Replies come back on real threads, so results are reached by idling the main looper and polling
 * rather than asserted at once.
 */
package com.meldevia.android.ui.login

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.geetest.captcha.GTCaptcha4Client
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.main.MainActivity
import com.meldevia.stubs.server.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A1 e-mail and A2 Google sign-in on the real login screen, against the stand-in. */
@RunWith(AndroidJUnit4::class)
class LoginTest {

    /**
     * An empty rule starts no activity of its own. It only finds the Compose content of whatever
     * activity AppHost.open launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by openLogin before each test and handed to AppHost.finish after it.
     */
    private lateinit var scenario: ActivityScenario<LoginActivity>

    @Before
    fun openLogin() {
        GTCaptcha4Client.answer = GTCaptcha4Client.Answer.SUCCESS
        AppHost.prepare()
        // As SplashActivity does: the login route, then the activity of the intent it started.
        ARouter.getInstance().build("/atp/login").navigation()
        // The route only starts an intent, and nextStarted hands it over. The !! fails setup at
        // once if the route started nothing.
        scenario = AppHost.open(AppHost.nextStarted()!!)
    }

    @After
    fun tearDown() {
        GTCaptcha4Client.answer = GTCaptcha4Client.Answer.SUCCESS
        AppHost.finish(scenario)
    }

    /**
     * Fills both fields and presses the button. Tests that must look at the form before anything
     * is sent call type instead.
     */
    private fun logIn(email: String, password: String) {
        type(email, password)
        compose.onNodeWithTag("Log in").performClick()
    }

    private fun type(email: String, password: String) {
        compose.onNodeWithTag("E-mail").performTextInput(email)
        compose.onNodeWithTag("Password").performTextInput(password)
    }

    @Test
    fun signInOpensMain() {
        AppHost.server.createUser("ann@example.com", "Passw0rd1")
        logIn("ann@example.com", "Passw0rd1")
        // awaitStarted waits until the app starts its next activity, which after a sign-in is the
        // page it moves to.
        val started: Intent = AppHost.awaitStarted()
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // One session shows the sign-in reached the server exactly once.
        assertEquals(1L, AppHost.server.userSnapshot("ann@example.com")["sessions"])
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        AppHost.server.createUser("bob@example.com", "Passw0rd1")
        logIn("bob@example.com", "Passw0rd2")
        awaitText("Incorrect e-mail or password")
        // With a refused password, the app starts no activity at all.
        assertNull(AppHost.nextStarted())
    }

    @Test
    fun invalidEmailShowsErrorAndSendsNothing() {
        // A well-formed address on a refused domain: the stand-in would sign her in if asked.
        AppHost.server.createUser("dora@sina.com", "Passw0rd1")
        type("dora@sina.com", "Passw0rd1")
        // The field's own check is "not empty" (the error row shows on the first focus event).
        compose.onNodeWithText("Enter a valid e-mail address.").assertDoesNotExist()
        compose.onNodeWithTag("Log in").performClick()
        // A second of idling gives a request time to reach the server if one were sent, which
        // makes the zero session count below meaningful.
        AppHost.idle(1_000)
        compose.onNodeWithText("Enter a valid e-mail address.").assertExists()
        assertEquals(0L, AppHost.server.userSnapshot("dora@sina.com")["sessions"])
        assertNull(AppHost.nextStarted())
    }

    @Test
    fun captchaClosedSendsNothing() {
        AppHost.server.createUser("cid@example.com", "Passw0rd1")
        // CANCEL makes the captcha report that its dialog was closed, so the sign-in must stop
        // before any request.
        GTCaptcha4Client.answer = GTCaptcha4Client.Answer.CANCEL
        logIn("cid@example.com", "Passw0rd1")
        AppHost.idle(1_000)
        assertEquals(0L, AppHost.server.userSnapshot("cid@example.com")["sessions"])
        assertNull(AppHost.nextStarted())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height: the Google button sits below 470dp
    fun googleSignInOpensMain() {
        // The nanoTime suffix makes the address new on every run, so the server creates a fresh
        // account for it.
        val email = "gina.${System.nanoTime()}@gmail.com"
        // The Google button is found as the clickable node whose content description is empty.
        compose.onNode(hasClickAction() and hasContentDescription("")).performClick()
        AppHost.idle()
        // The account chooser's answer, as Google sign-in returns it to the app: an account with
        // an ID token, in the library's own types (its account from the JSON form it stores).
        val account = GoogleSignInAccount.zab(
            JSONObject().put("id", "g1").put("tokenId", StubServer.googleIdToken(email)).put("email", email)
                .put("expirationTime", "${System.currentTimeMillis() / 1000 + 3600}")
                .put("grantedScopes", JSONArray(listOf("openid", "email"))).put("obfuscatedIdentifier", "g1").toString()
        )
        // The account above expires one hour ahead, in seconds: current millis / 1000 + 3600.
        // Together with Status.RESULT_SUCCESS, these extras make the result the library reads as a
        // completed sign-in.
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        scenario.onActivity {
            // Robolectric records the startActivityForResult call. Its intent and request code are
            // needed to route the answer back to the activity.
            val chooser = shadowOf(it).nextStartedActivityForResult
            assertEquals(AppHost.nextStarted()!!.component, chooser.intent.component) // Google's sign-in screen
            // receiveResult delivers the answer to the activity for that request, as if the
            // chooser had returned.
            shadowOf(it).receiveResult(chooser.intent, Activity.RESULT_OK, result)
        }
        assertEquals(MainActivity::class.java.name, AppHost.awaitStarted().component?.className)
        val user = AppHost.server.userSnapshot(email)
        assertEquals(2, user["registerType"])
        // The Google path, like the e-mail path, leaves exactly one session.
        assertEquals(1L, user["sessions"])
    }

    /** Polls (network on real threads, the main looper here) until a text is on screen. */
    private fun awaitText(text: String, timeoutMillis: Long = 10_000) {
        // The deadline is in wall-clock time. Once it has passed, check throws
        // IllegalStateException with the message.
        val end = System.currentTimeMillis() + timeoutMillis
        while (!compose.has(text)) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown within $timeoutMillis ms" }
            // idle runs queued main-looper work, and the short sleep lets the network threads
            // progress between rounds.
            AppHost.idle(50)
            Thread.sleep(20)
        }
    }

    /**
     * Counts matches rather than using onNodeWithText, which throws when no node or several nodes
     * match. Absence then is a plain false.
     */
    private fun SemanticsNodeInteractionsProvider.has(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
}

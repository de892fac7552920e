/*
 * Launches ForgotActivity directly, requests an e-mail code from the server, reads that code back
 * from the server and completes the reset form. The test then checks that the app starts
 * LoginActivity. Finally, signInCode posts a login request straight to the server over
 * HttpURLConnection, proving that only the new password is accepted afterwards.
 */
package com.meldevia.android.ui.forgot

import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.login.LoginActivity
import com.meldevia.stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A5: a forgotten password reset with an e-mail code, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class ForgotPasswordJobTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val server = AppHost.server
    private lateinit var scenario: ActivityScenario<ForgotActivity>

    @Before
    fun open() {
        AppHost.prepare()
        scenario = ActivityScenario.launch(Intent(AppHost.app, ForgotActivity::class.java))
    }

    @After
    fun close() {
        AppHost.finish(scenario)
    }

    /**
     * Fields are found by the text they show while empty, and scrolled into view before being
     * typed into.
     */
    private fun field(placeholder: String): SemanticsNodeInteraction =
        composeRule.onNode(hasSetTextAction() and hasText(placeholder)).performScrollTo()

    private fun button(label: String): SemanticsNodeInteraction =
        composeRule.onNode(hasClickAction() and hasText(label)).performScrollTo()

    /** The stand-in's reply code to an e-mail sign-in (as the log-in screen sends it, captcha passed). */
    private fun signInCode(email: String, password: String): Int {
        // The password is sent as StubServer.passwordHash, as the login screen sends it, and the
        // captcha fields carry fixed values.
        val body = JSONObject()
            .put("email", email).put("password", StubServer.passwordHash(password))
            .put("lot_number", "l").put("captcha_output", "c").put("pass_token", "p").put("gen_time", "1")
        // The path is appended directly to baseUrl(), so it carries no leading slash.
        val connection = URL(server.baseUrl() + "user/auth/login-v2").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val reply = connection.inputStream.bufferedReader().use { it.readText() }
        // Only the reply's "code" field is returned; the test treats 0 as an accepted sign-in.
        return JSONObject(reply).getInt("code")
    }

    @Test
    fun resetWithTheMailedCodeChangesThePasswordAndOpensLogIn() {
        val email = "forgot.${System.nanoTime()}@example.com"
        server.createUser(email, "OldSecret1")

        field("E-mail").performTextInput(email)
        button("Send").performClick()
        // The code is sent asynchronously, so the test polls until the server has recorded one for
        // this address.
        AppHost.await(composeRule) { server.lastEmailCode(email, 2) != null }
        field("6-digit code").performTextInput(server.lastEmailCode(email, 2)!!)
        field("Password").performTextInput("NewSecret2")
        field("Repeat password").performTextInput("NewSecret2")
        button("Reset").performClick()

        // After a successful reset the app must start LoginActivity, which is checked before the
        // passwords are tested.
        val started = AppHost.awaitStarted()
        assertEquals(LoginActivity::class.java.name, started.component?.className)
        assertEquals(0, signInCode(email, "NewSecret2"))
        // Any non-zero code shows that the old password no longer signs in.
        assertNotEquals(0, signInCode(email, "OldSecret1"))
    }
}

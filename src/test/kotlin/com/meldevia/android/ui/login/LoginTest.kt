package com.meldevia.android.ui.login

import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.geetest.captcha.GTCaptcha4Client
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A1: e-mail sign-in on the real login screen, against the stand-in. */
@RunWith(AndroidJUnit4::class)
class LoginTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<LoginActivity>

    @Before
    fun openLogin() {
        GTCaptcha4Client.answer = GTCaptcha4Client.Answer.SUCCESS
        AppHost.prepare()
        // As SplashActivity does: the login route, then the activity of the intent it started.
        ARouter.getInstance().build("/atp/login").navigation()
        scenario = AppHost.open(AppHost.nextStarted()!!)
    }

    @After
    fun tearDown() {
        scenario.close()
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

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
        val started: Intent = AppHost.awaitStarted()
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(1L, AppHost.server.userSnapshot("ann@example.com")["sessions"])
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        AppHost.server.createUser("bob@example.com", "Passw0rd1")
        logIn("bob@example.com", "Passw0rd2")
        awaitText("Incorrect e-mail or password")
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
        AppHost.idle(1_000)
        compose.onNodeWithText("Enter a valid e-mail address.").assertExists()
        assertEquals(0L, AppHost.server.userSnapshot("dora@sina.com")["sessions"])
        assertNull(AppHost.nextStarted())
    }

    /** Polls (network on real threads, the main looper here) until a text is on screen. */
    private fun awaitText(text: String, timeoutMillis: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!compose.has(text)) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown within $timeoutMillis ms" }
            AppHost.idle(50)
            Thread.sleep(20)
        }
    }

    private fun SemanticsNodeInteractionsProvider.has(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
}

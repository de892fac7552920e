/*
 * Launches RegisterActivity directly and fills the sign-up form through Compose semantics. Fields
 * are found by their placeholder text, buttons by their label, and the e-mail code is read from
 * AppHost.server after Send is tapped. Each test then checks both sides of the result: the user
 * record on the server, or its absence through hasAccount, and whether an activity was started.
 * open launches the scenario after AppHost.prepare, and close finishes it.
 */
package com.meldevia.android.ui.register

import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.ui.main.MainActivity
import com.meldevia.android.testing.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A3: sign-up with an e-mail code, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class SignUpJobTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val server = AppHost.server
    /**
     * Assigned in open before every test, so every helper can use it safely.
     */
    private lateinit var scenario: ActivityScenario<RegisterActivity>

    @Before
    fun open() {
        AppHost.prepare()
        scenario = ActivityScenario.launch(Intent(AppHost.app, RegisterActivity::class.java))
    }

    @After
    fun close() {
        AppHost.finish(scenario)
    }

    /**
     * hasText also matches a field's current text, not only its placeholder. That is why
     * field(wrong) still finds the code field after it has been filled.
     */
    private fun field(placeholder: String): SemanticsNodeInteraction =
        composeRule.onNode(hasSetTextAction() and hasText(placeholder)).performScrollTo()

    private fun button(label: String): SemanticsNodeInteraction =
        composeRule.onNode(hasClickAction() and hasText(label)).performScrollTo()

    /** Fills the form as a user would, reading the sign-up code from the mail the stand-in sent. */
    private fun fillForm(email: String, password: String, code: (String) -> String = { it }) {
        field("E-mail").performTextInput(email)
        button("Send").performClick()
        // Polls until the server has recorded a code for this address. Only then can the code be
        // typed.
        AppHost.await(composeRule) { server.lastEmailCode(email, 4) != null }
        // The code passes through the code function before it is typed. The default passes it
        // through unchanged, and one test alters it.
        field("6-digit code").performTextInput(code(server.lastEmailCode(email, 4)!!))
        field("Password").performTextInput(password)
        field("Repeat password").performTextInput(password)
    }

    private fun tickAgreement() {
        // The agreement check box is the last icon that takes a tap (after the back arrow and the
        // two show-password eyes).
        composeRule.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performScrollTo().performClick()
        // Reads the view model right after the tap to confirm the tap landed on the agreement box
        // and set agree.
        scenario.onActivity { assertEquals(true, it.viewModel.agree.value) }
    }

    /**
     * userSnapshot throws for an unknown user, so a successful call means the account exists.
     */
    private fun hasAccount(email: String) = runCatching { server.userSnapshot(email) }.isSuccess

    @Test
    fun signUpCreatesTheAccountAndOpensTheMainPage() {
        val email = "new.user.${System.nanoTime()}@example.com"
        fillForm(email, "Secret123")
        // No invite link brought a code, so the referral id is the user's to type.
        field("Referral ID").performTextInput("AB12C")
        tickAgreement()
        button("Sign up").performClick()

        val started = AppHost.awaitStarted()
        assertEquals(MainActivity::class.java.name, started.component?.className)
        val user = server.userSnapshot(email)
        assertEquals(email, user["email"])
        assertEquals(1, user["registerType"])
        assertEquals("AB12C", user["invitedCode"])
        // A second createUser with the same address must fail, which shows the sign-up really
        // claimed it.
        assertTrue(runCatching { server.createUser(email, "Other1234") }.isFailure)
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndAMismatchedRepeatIsNotSent() {
        val email = "wrong.code.${System.nanoTime()}@example.com"
        // The mailed code with its last digit changed.
        var wrong = ""
        // Adds one to the last digit with wrap-around, for example 123459 becomes 12345 followed
        // by (9 + 1) % 10, giving 123450. The result is kept for the lookup below.
        fillForm(email, "Secret123") { code -> (code.dropLast(1) + (code.last() - '0' + 1) % 10).also { wrong = it } }
        tickAgreement()
        button("Sign up").performClick()
        // The "code sent" notice first has its time on screen (the notices queue).
        composeRule.mainClock.advanceTimeBy(2_500)
        AppHost.awaitText(composeRule, "The e-mail code is wrong or has expired")
        assertFalse(hasAccount(email))

        // Now the right code, but a repeat that differs: the form stops before sending.
        field(wrong).performTextReplacement(server.lastEmailCode(email, 4)!!)
        // The repeat field (the third; a password field shows its text masked).
        composeRule.onAllNodes(hasSetTextAction())[2].performScrollTo().performTextReplacement("Secret124")
        button("Sign up").performClick()
        AppHost.awaitText(composeRule, "The passwords do not match.")
        AppHost.idle(1_000)
        assertFalse(hasAccount(email))
        // A null nextStarted means the form launched no activity after the refused submission.
        assertNull(AppHost.nextStarted())
    }

    @Test
    fun withoutTheAgreementNothingIsSentAndNoAccountIsMade() {
        val email = "no.agree.${System.nanoTime()}@example.com"
        fillForm(email, "Secret123")
        button("Sign up").performClick()
        // Both waits let any request or launch triggered by the tap surface before the absence
        // checks.
        AppHost.idle(1_000)
        composeRule.waitForIdle()

        // Without the agreement, only agreeError is set. No account exists and no activity is
        // started.
        scenario.onActivity { assertEquals(true, it.viewModel.agreeError.value) }
        assertFalse(hasAccount(email))
        assertNull(AppHost.nextStarted())
    }
}

/*
 * Walks the two-factor binding flow from Settings. openBinding creates a user, signs in and
 * follows Me, Settings and the first switch to the security screen, checking each started
 * activity's class through started. shownSecret reads the backup step's secret from the screen,
 * and StubServer.totp turns it into a one-time code. The e-mail code is read from the server, so a
 * successful submit sets twoFACheck in the user's snapshot. The second test submits the codes
 * blank, then wrong, and checks the field flags and the server's message.
 */
package com.meldevia.android.ui.security

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.setting.SettingActivity
import com.meldevia.stubs.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** U4: Settings' 2FA switch → the binding steps, with codes from the shown secret and the stand-in's mail. */
@RunWith(AndroidJUnit4::class)
class TwoFactorBindJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val scenarios = mutableListOf<ActivityScenario<Activity>>()
    /**
     * One address per instance. openBinding uses it to create the user, and the checks use it to
     * read the user's mail and snapshot.
     */
    private val email = "tfa.${System.nanoTime()}@example.com"

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() {
        AppHost.finish(*scenarios.toTypedArray())
    }

    /**
     * Fails at once when the app started a different activity than expected, before the caller
     * opens the intent.
     */
    private fun started(expected: Class<*>): Intent =
        AppHost.awaitStarted(compose).also { assertEquals(expected.name, it.component?.className) }

    private fun await(condition: () -> Boolean) = AppHost.await(compose, condition)

    /** From the start: sign in, Me, Settings, then the 2FA switch opens the binding screen. */
    private fun openBinding() {
        AppHost.server.createUser(email, "Passw0rd1")
        scenarios += AppHost.open<Activity>(AppHost.signIn(compose, email, "Passw0rd1"))
        AppHost.showMyself(compose)
        compose.onNodeWithText("Settings").performScrollTo().performClick()
        scenarios += AppHost.open<Activity>(started(SettingActivity::class.java))
        AppHost.awaitText(compose, "Change password")
        // The first toggleable node on the settings screen is the 2FA switch. Tapping it starts
        // the security activity rather than flipping a value.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        scenarios += AppHost.open<Activity>(started(SecurityActivity::class.java))
        AppHost.awaitText(compose, "Install Google Authenticator")
    }

    /** The secret the backup step shows (base32). */
    private fun shownSecret(): String {
        // Base32 letters and the digits 2 to 7, at least 16 of them. A match must cover the whole
        // text, so sentences that merely contain such a run are skipped.
        val secret = Regex("[A-Z2-7]{16,}")
        fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { it.config[SemanticsProperties.Text] }.map { it.text }
        // Polls until the step has rendered the secret; the second read then takes the first
        // matching text.
        await { texts().any { secret.matches(it) } }
        return texts().first { secret.matches(it) }
    }

    @Test
    fun u4BindTwoFactorThroughTheSteps() {
        openBinding()
        compose.onNodeWithText("Next").performClick()
        AppHost.awaitText(compose, "Backup key")
        val secret = shownSecret()
        compose.onNodeWithText("Next").performClick()
        AppHost.awaitText(compose, "E-mail code")
        compose.onNodeWithText("Send").performClick()
        // Waits until the server has recorded the code it mailed, so the read below is not null.
        await { AppHost.server.lastEmailCode(email, 1) != null }
        // Counting from the end takes the last two text fields, e-mail code then authenticator
        // code, whatever fields come before them.
        val fields = compose.onAllNodes(hasSetTextAction())
        val n = fields.fetchSemanticsNodes().size
        fields[n - 2].performTextInput(AppHost.server.lastEmailCode(email, 1)!!)
        // totp derives the current time-based code from the shown secret, the same way an
        // authenticator app would.
        fields[n - 1].performTextInput(StubServer.totp(secret))
        compose.onNodeWithText("Submit").performClick()
        await { AppHost.server.userSnapshot(email)["twoFACheck"] == true }
        lateinit var screen: Activity
        // The last scenario is the security screen that openBinding opened.
        scenarios.last().onActivity { screen = it }
        await { screen.isFinishing } // the binding screen closes itself
    }

    @Test
    fun blankCodesAreFlaggedAndAWrongGoogleCodeGetsTheServersMessage() {
        openBinding()
        compose.onNodeWithText("Next").performClick()
        AppHost.awaitText(compose, "Backup key")
        compose.onNodeWithText("Next").performClick()
        AppHost.awaitText(compose, "E-mail code")
        compose.onNodeWithText("Submit").performClick()
        AppHost.awaitText(compose, "Fill in this field.")
        // Exactly two flags, one for each empty code field.
        assertEquals(2, compose.onAllNodes(hasText("Fill in this field.")).fetchSemanticsNodes().size)
        val fields = compose.onAllNodes(hasSetTextAction())
        val n = fields.fetchSemanticsNodes().size
        fields[n - 2].performTextInput("123456")
        fields[n - 1].performTextInput("000000")
        compose.onNodeWithText("Submit").performClick()
        AppHost.awaitText(compose, "The Google Authenticator code is incorrect")
        // The wrong code leaves the account unbound.
        assertEquals(false, AppHost.server.userSnapshot(email)["twoFACheck"])
    }
}

/*
 * Covers the settings screen. openSettings creates the user, signs in, goes through Me to Settings
 * and waits for the screen to load. After each change the tests read the user's fields back
 * through snapshot. changePassword drives one round of the password dialog and is called several
 * times in a row, so it first waits for the previous dialog to close. Sign-out is checked both on
 * screen, by LoginActivity starting, and in storage, by the saved token being null.
 */
package com.meldevia.android.ui.setting

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.data.prefs.AppPreferencesHelper
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.login.LoginActivity
import com.meldevia.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** U1, U2, U3, U5: Myself → Settings against the stand-in, and the change-password rules. */
@RunWith(AndroidJUnit4::class)
class SettingJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val scenarios = mutableListOf<ActivityScenario<Activity>>()
    /**
     * The same address serves openSettings and every snapshot read.
     */
    private val email = "set.${System.nanoTime()}@example.com"

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() {
        AppHost.finish(*scenarios.toTypedArray())
    }

    /** From the start: sign in, Me tab, Settings, as the app navigates; waits for the settings to load. */
    private fun openSettings() {
        AppHost.server.createUser(email, "Passw0rd1")
        scenarios += AppHost.open<Activity>(AppHost.signIn(compose, email, "Passw0rd1"))
        AppHost.showMyself(compose)
        compose.onNodeWithText("Settings").performScrollTo().performClick()
        val intent = started()
        assertEquals(SettingActivity::class.java.name, intent.component?.className)
        scenarios += AppHost.open<Activity>(intent)
        AppHost.awaitText(compose, "Change password")
    }

    /**
     * Index 0 is the 2FA switch and index 1 the IP check, as u1 shows.
     */
    private fun switches() = compose.onAllNodes(isToggleable())

    private fun snapshot(key: String) = AppHost.server.userSnapshot(email)[key]

    /** Opens the change-password dialog and types into its three fields (current, new, repeat). */
    private fun changePassword(current: String, new: String, repeat: String) {
        // A dialog closed before (Cancel, or after a reply) is gone first: its title is the button's text.
        await { compose.onAllNodes(hasText("Confirm password")).fetchSemanticsNodes().isEmpty() }
        compose.onNode(hasText("Change password") and hasClickAction()).performScrollTo().performClick()
        AppHost.awaitText(compose, "Confirm password")
        val fields = compose.onAllNodes(hasSetTextAction())
        val n = fields.fetchSemanticsNodes().size
        // The dialog's fields are the last three text fields: with 5 in all, current, new and
        // repeat are indices 2, 3 and 4. An empty string skips its field, leaving it blank for the
        // rule checks.
        listOf(current, new, repeat).forEachIndexed { i, s -> if (s.isNotEmpty()) fields[n - 3 + i].performTextInput(s) }
        compose.onNodeWithText("Confirm").performScrollTo().performClick()
        // A short idle lets the submit start before the caller waits for its reply.
        AppHost.idle(200)
    }

    private fun started(): Intent = AppHost.awaitStarted(compose)

    private fun await(condition: () -> Boolean) = AppHost.await(compose, condition)

    @Test
    fun u1SettingsShowTheUsersSettingsAndLogOutReturnsToLogin() {
        openSettings()
        compose.onNode(hasText("English")).assertExists()
        switches()[0].assertIsOff() // 2FA: not bound
        switches()[1].assertIsOn() // IP check: on by default
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        assertEquals(LoginActivity::class.java.name, started().component?.className)
        // Log out also clears the stored token.
        assertNull(AppPreferencesHelper(AppHost.app).getToken())
    }

    @Test
    fun u2ChangePasswordWrongThenRightSignsOutAndTheNewOneSignsIn() {
        openSettings()
        changePassword("Wrong0pass", "Newpass12", "Newpass12")
        AppHost.awaitText(compose, "The current password is incorrect")
        // A wrong current password keeps the one session open.
        assertEquals(1L, snapshot("sessions"))

        changePassword("Passw0rd1", "Newpass12", "Newpass12")
        await { AppPreferencesHelper(AppHost.app).getToken() == null }
        assertEquals(LoginActivity::class.java.name, started().component?.className)
        // The password change ended the session on the server as well.
        assertEquals(0L, snapshot("sessions"))
        // Closes every screen, newest first, before signing in again from scratch.
        scenarios.reversed().forEach { it.close() }
        scenarios.clear()
        // Drains intents left from earlier navigation, so signIn's check reads only its own start.
        while (AppHost.nextStarted() != null) Unit
        assertEquals(MainActivity::class.java.name, AppHost.signIn(compose, email, "Newpass12").component?.className)
        // Signing in with the new password opens a fresh session.
        assertEquals(1L, snapshot("sessions"))
    }

    @Test
    fun passwordRulesFlagEachFieldAndSendNothing() {
        openSettings()
        // Blank: every field flagged.
        changePassword("", "", "")
        AppHost.awaitText(compose, "This field cannot be blank.")
        AppHost.awaitText(compose, "The password needs at least 8 characters.")
        // Two blank passwords are equal, so no mismatch is flagged.
        compose.onAllNodesWithText("The passwords do not match.").fetchSemanticsNodes().let { assertEquals(0, it.size) }
        // A weak new password and a repeat that differs.
        compose.onNodeWithText("Cancel").performClick()
        AppHost.idle(200)
        changePassword("Passw0rd1", "weakpass", "weakpas")
        // "weakpass" has eight characters yet still draws this message, so the check covers more
        // than length.
        AppHost.awaitText(compose, "The password needs at least 8 characters.")
        AppHost.awaitText(compose, "The passwords do not match.")
        compose.onNodeWithText("This field cannot be blank.").assertDoesNotExist()
        AppHost.idle(1_000)
        // Nothing was sent, so the session count is unchanged.
        assertEquals(1L, snapshot("sessions")) // nothing sent: the session stands
        assertNull(AppHost.nextStarted())
    }

    @Test
    fun u3PickALanguageIsStoredAndSent() {
        openSettings()
        compose.onNode(hasText("English")).performScrollTo().performClick()
        AppHost.awaitText(compose, "French")
        compose.onNodeWithText("French").performClick()
        // The server holds the choice as the number 5, while the device stores it as "fr".
        await { snapshot("language") == 5 }
        await { AppPreferencesHelper(AppHost.app).getUserLanguage() == "fr" }
    }

    @Test
    fun u5IpCheckSwitchesOffAndOn() {
        openSettings()
        switches()[1].performScrollTo().performClick()
        await { snapshot("ipAddressCheck") == false }
        // assertIsOff throws until the switch has redrawn; runCatching turns that into a condition
        // that can be polled.
        await { runCatching { switches()[1].assertIsOff() }.isSuccess }
        switches()[1].performClick()
        await { snapshot("ipAddressCheck") == true }
        await { runCatching { switches()[1].assertIsOn() }.isSuccess }
    }
}

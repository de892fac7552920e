/*
 * Checks the main screen's bottom tabs after a real sign-in. openMain creates a user, raises its
 * level on the server when asked, signs in and opens the activity the app started. Each tab click
 * is followed by waiting for a text only that tab's page shows, then by asserting the tab is
 * selected. A level-0 user gets the beginner guide in place of the dashboard, recommendations and
 * strategies, while the Me tab still shows its own page.
 */
package com.meldevia.android.ui.main

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.testing.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** M0: the main screen the sign-in opens (/atp/main), its bottom tabs and the level gate. */
@RunWith(AndroidJUnit4::class)
class MainJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Null until openMain opens the activity the sign-in started.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() {
        AppHost.finish(scenario)
    }

    /** Signs a new user in (a member of [level] unless 0) and opens the main screen the app started. */
    private fun openMain(name: String, level: Long): String {
        // The nanoTime suffix gives every call a new user.
        val email = "$name.${System.nanoTime()}@example.com"
        AppHost.server.createUser(email, "Passw0rd1")
        if (level > 0) AppHost.server.setLevel(email, level)
        val main = AppHost.signIn(compose, email, "Passw0rd1")
        assertEquals(MainActivity::class.java.name, main.component?.className)
        scenario = AppHost.open(main)
        return email
    }

    /** Clicks a bottom tab and waits for a text of its screen. */
    private fun tab(title: String, shows: String) {
        // Only selectable nodes with the title count, and the last of them is clicked, so other
        // nodes showing the same words are never used.
        compose.onAllNodes(hasText(title) and isSelectable()).onLast().performClick()
        AppHost.awaitText(compose, shows)
        // Selection is asserted only after the page's text appears.
        compose.onAllNodes(hasText(title) and isSelectable()).onLast().assertIsSelected()
    }

    @Test
    fun memberSwitchesTabs() {
        val email = openMain("ann", 1)
        AppHost.awaitText(compose, "Total profit")
        tab("Recommendations", "Watch list (0)")
        tab("Strategies", "History")
        tab("Me", email.substringBefore('@').replaceFirstChar { it.uppercase() })
        tab("Dashboard", "Total profit")
        // A member never sees the beginner guide.
        compose.onNodeWithText("I am a beginner").assertDoesNotExist()
    }

    @Test
    fun levelZeroSeesGuideInPlaceOfGatedTabs() {
        openMain("bea", 0)
        AppHost.awaitText(compose, "I am a beginner")
        // For level 0 the dashboard's figures are absent, not merely hidden behind the guide.
        compose.onNodeWithText("Total profit").assertDoesNotExist()
        tab("Recommendations", "I am a beginner")
        compose.onNodeWithText("Watch list (0)").assertDoesNotExist()
        tab("Strategies", "I am a beginner")
        // Myself has no gate: a non-member is offered the membership there.
        tab("Me", "Subscribe to a membership to run more strategies.")
        compose.onNodeWithText("I am a beginner").assertDoesNotExist()
    }
}

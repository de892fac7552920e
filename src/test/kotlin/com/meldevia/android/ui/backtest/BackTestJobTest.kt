package com.meldevia.android.ui.backtest

import android.app.Activity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** B1: a recommended strategy's back-test page, opened from the recommendations as a member would. */
@RunWith(AndroidJUnit4::class)
class BackTestJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = AppHost.server
    private var main: ActivityScenario<MainActivity>? = null
    private var detail: ActivityScenario<Activity>? = null

    @Before
    fun prepare() = AppHost.prepare()

    @After
    fun close() {
        AppHost.finish(main, detail)
    }

    /** Signs a new member in and opens Recommendations; returns the e-mail. */
    private fun openRecommendations(): String {
        val email = "bt.${System.nanoTime()}@example.com"
        server.createUser(email, "Passw0rd1")
        server.setLevel(email, 2)
        main = AppHost.open(AppHost.signIn(compose, email, "Passw0rd1"))
        compose.onNode(hasContentDescription("Recommendations")).performClick()
        AppHost.awaitText(compose, "Grid Trend BTC")
        return email
    }

    /** Taps a strategy's header and follows the page the app starts. */
    private fun openStrategy(name: String, id: Long) {
        compose.onNodeWithText(name).performClick()
        val started = AppHost.awaitStarted()
        assertEquals(BackTestActivity::class.java.name, started.component?.className)
        assertEquals(id, started.getLongExtra("strategyId", 0))
        main?.close().also { main = null }
        detail = AppHost.open(started)
    }

    @Test
    fun aRecommendedStrategyShowsItsBackTest() {
        val email = openRecommendations()
        AppHost.awaitText(compose, "+66.4%") // its annualized return, in the list as on its page
        openStrategy("Grid Trend BTC", 101)

        AppHost.awaitText(compose, "Grid Trend BTC trades BTC/USDT on BINANCE_SPOT in sideways markets.")
        AppHost.awaitText(compose, "Fitting markets: Sideways")
        // The stand-in's back test: 60 trades over 2025-07-05..2026-01-01, 46 longs won, 10000 $ grown to 13274.74 $
        // (a 32.75 % profit, 66.4 % a year, 1.73 % drawdown at most), orders of up to 0.5 BTC (30000 $), 30 % of the funds used.
        for (figure in listOf("2025/07/05-2026/01/01", "60", "46/60", "10000.00 $", "13274.74 $", "3274.74 $",
                "32.75%", "1.73%", "+66.4%", "50K", "30.0%")) {
            compose.onNodeWithText(figure).assertExists()
        }
        // The back-test period and its calculation time (180 days); CE (1.56 %) and AHPR (1.58 %).
        assertEquals(2, compose.onAllNodes(hasText("6 months")).fetchSemanticsNodes().size)
        assertEquals(2, compose.onAllNodes(hasText("1.6%")).fetchSemanticsNodes().size)

        // The page's watch-list button acts as the list's.
        compose.onNode(hasText("Add to watch list") and hasClickAction()).performClick()
        AppHost.await(compose) { (server.userSnapshot(email)["collects"] as Collection<*>).isNotEmpty() }
        assertEquals(listOf(101L), (server.userSnapshot(email)["collects"] as Collection<*>).toList())

        // Watched now: a tap between Remove from watch list and Pay and run reaches no button, not
        // the hidden Add to watch list under them (which the stand-in would refuse).
        AppHost.awaitQuiet(compose)
        compose.onNode(hasText("Remove from watch list") and hasClickAction())
            .performTouchInput { click(Offset(width + 8.dp.toPx(), centerY)) }
        AppHost.awaitQuiet(compose)
        assertTrue(compose.onAllNodes(hasText("already in your alternatives", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aStrategyWithoutBackTestDataShowsEmptyFigures() {
        openRecommendations()
        compose.onNode(hasText("Recommendations") and !hasContentDescription("Recommendations")).performClick()
        AppHost.awaitText(compose, "Analyst Breakout BTC")
        val list = compose.onNode(hasScrollToNodeAction() and hasAnyChild(hasText("Analyst Breakout BTC"))).fetchSemanticsNode().id
        compose.onNode(SemanticsMatcher("the analysts' list") { it.id == list }).performScrollToNode(hasText("Analyst New Listing"))
        openStrategy("Analyst New Listing", 203)

        AppHost.awaitText(compose, "Analyst New Listing trades SOL/USDT on SIMULATE in volatile markets.")
        compose.onNodeWithText("Initial deposit").assertExists()
        // No trades: won/lost counts and every amount show as dashes.
        assertEquals(2, compose.onAllNodes(hasText("--/--")).fetchSemanticsNodes().size)
        assertTrue(compose.onAllNodes(hasText(" $", substring = true)).fetchSemanticsNodes().isEmpty())
    }
}

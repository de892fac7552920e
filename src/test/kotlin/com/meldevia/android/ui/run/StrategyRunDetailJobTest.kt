package com.meldevia.android.ui.run

import android.app.Activity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.testing.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** R1: a running strategy's detail, opened from the strategy tab, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class StrategyRunDetailJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = AppHost.server
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()
    private val now = System.currentTimeMillis()

    @Before
    fun prepare() = AppHost.prepare()

    @After
    fun close() {
        AppHost.finish(*scenarios.toTypedArray())
    }


    /** A member with a running bot of "Grid Trend BTC" (0.01 BTC), one open position and two closed deals. */
    private fun memberWithBot(): Pair<String, Long> {
        val email = "run.${System.nanoTime()}@example.com"
        server.createUser(email, "Secret123")
        server.setLevel(email, 1)
        val bot = server.addRunningBot(email, 101, 0.01)
        server.addOpenPosition(bot, 250.0, 12.5, now - 3_600_000)
        server.addClosedDeal(bot, 30.0, now - 2 * 86_400_000, now - 86_400_000)
        server.addClosedDeal(bot, -10.0, now - 86_400_000, now - 3_600_000)
        return email to bot
    }

    /** Signs in, opens the strategy tab and taps the bot's card; returns the intent the app started. */
    private fun openFromStrategyTab(email: String): android.content.Intent {
        val main = AppHost.open<Activity>(AppHost.signIn(compose, email, "Secret123"))
        compose.onNode(hasText("Strategies") and hasClickAction()).performClick()
        AppHost.awaitText(compose, "Grid Trend BTC")
        compose.onAllNodes(hasText("Grid Trend BTC") and hasClickAction()).onFirst().performScrollTo().performClick()
        return AppHost.awaitStarted().also { main.close() }
    }

    /**
     * Lets replies arrive and the main looper's clock run: each tab shows its pull-refresh spinner
     * (an endless animation, so Compose is never idle) until a delay on the main looper ends it.
     */
    private fun settle() = repeat(30) { AppHost.idle(100); Thread.sleep(30) }

    private fun tab(label: String) {
        compose.onNode(hasText(label) and hasClickAction()).performClick()
        settle()
    }

    /** Where a text shows (a lazy list composes only what fits; a card not composed is below all). */
    private fun top(text: String): Float =
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().minOfOrNull { it.boundsInRoot.top }
            ?: Float.MAX_VALUE

    /** A button of the bottom bar (fixed under the pages, nothing to scroll). */
    private fun button(label: String): SemanticsNodeInteraction = compose.onNode(hasText(label) and hasClickAction())

    @Test
    fun eachTabShowsWhatTheStandInHoldsAndPauseAndStartActOnTheBot() {
        val (email, bot) = memberWithBot()
        val started = openFromStrategyTab(email)
        assertEquals(StrategyRunDetailActivity::class.java.name, started.component?.className)
        assertEquals(bot, started.getLongExtra("botId", 0))
        scenarios += AppHost.open<Activity>(started)
        settle()
        AppHost.awaitText(compose, "Grid Trend BTC #$bot")
        AppHost.awaitText(compose, "50.00%") // win rate: one of the two closed deals gained
        AppHost.awaitText(compose, "back-test 6 months | expected return 66.4%") // 180 days; 32.75 % in them, annualized

        tab("Active deals")
        AppHost.awaitText(compose, "+$12.5")
        AppHost.awaitText(compose, "250 USDT")
        tab("Completed orders")
        AppHost.awaitText(compose, "-1.67%") // the newest deal first: -10 USD on 600 USDT
        tab("Run log")
        AppHost.awaitText(compose, "Deal closed: +30.0 USD")
        AppHost.awaitText(compose, "Deal closed: -10.0 USD")

        tab("Details")
        button("Pause").performClick()
        AppHost.idle(300)
        compose.onAllNodes(hasText("Confirm") and hasClickAction()).onFirst().performClick()
        // The stand-in paused the bot: its status, read again, offers Start instead of Pause.
        AppHost.await(compose) { compose.onAllNodes(hasText("Start") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodes(hasText("Pause")).fetchSemanticsNodes().isEmpty())
        assertEquals(3, server.botSnapshot(bot)["status"]) // 3: paused

        // Start runs the paused bot again: the stand-in has it running, the page offers Pause and says Done.
        // The pause's message ends first; the app drops the same message repeated within 1.5 s.
        AppHost.awaitText(compose, "Done")
        AppHost.awaitQuiet(compose)
        compose.mainClock.advanceTimeBy(3_500)
        AppHost.await(compose) { compose.onAllNodes(hasText("Done")).fetchSemanticsNodes().isEmpty() }
        Thread.sleep(1_500)
        button("Start").performClick()
        AppHost.await(compose) { compose.onAllNodes(hasText("Pause") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        AppHost.awaitText(compose, "Done")
        assertEquals(2, server.botSnapshot(bot)["status"]) // 2: running
    }

    @Test
    fun cancelStopsTheBotAndClosesTheDetail() {
        val (email, bot) = memberWithBot()
        lateinit var detail: Activity
        scenarios += AppHost.open<Activity>(openFromStrategyTab(email)).onActivity { detail = it }
        settle()
        AppHost.awaitText(compose, "Grid Trend BTC #$bot")
        button("Cancel").performClick()
        AppHost.idle(300)
        compose.onAllNodes(hasText("Confirm") and hasClickAction()).onFirst().performClick()
        AppHost.await(compose) { detail.isFinishing }
        assertEquals(4, server.botSnapshot(bot)["status"]) // 4: stopped
    }

    @Test
    fun sortingCompletedOrdersByCreationTimeReordersThem() {
        val (email, _) = memberWithBot()
        scenarios += AppHost.open<Activity>(openFromStrategyTab(email))
        settle()
        tab("Completed orders")
        AppHost.awaitText(compose, "-1.67%")
        assertTrue(top("-1.67%") < top("+5.00%"))
        // The sort icon follows its column's label.
        val label = compose.onAllNodes(hasText("Created")).fetchSemanticsNodes().minBy { it.boundsInRoot.top }.boundsInRoot
        val icons = compose.onAllNodes(hasContentDescription("") and hasClickAction() and hasAnySibling(hasText("Created")))
        val lefts = icons.fetchSemanticsNodes().map { it.boundsInRoot.left }
        icons[lefts.indices.filter { lefts[it] >= label.right }.minBy { lefts[it] }].performClick()
        settle()
        assertTrue(top("+5.00%") < top("-1.67%"))
    }

    @Test
    fun onAnExpiredServerTheDetailOffersNoActions() {
        val (email, bot) = memberWithBot()
        server.setServerExpiry(server.serverOf(bot), now - 60_000)
        AppHost.open<Activity>(AppHost.signIn(compose, email, "Secret123")).close()
        // The strategy tab lists no bot of an expired server: its route, with the extras the tab sends.
        ARouter.getInstance().build("/atp/strategy/detail").withLong("botId", bot).withLong("serverId", server.serverOf(bot))
            .withString("botName", "Grid Trend BTC #$bot").withLong("exchangeId", 4).navigation()
        scenarios += AppHost.open<Activity>(AppHost.nextStarted()!!)
        settle()
        AppHost.awaitText(compose, "50.00%")
        assertTrue(compose.onAllNodes(hasText("Pause")).fetchSemanticsNodes().isEmpty())
        assertTrue(compose.onAllNodes(hasText("Cancel")).fetchSemanticsNodes().isEmpty())
    }
}

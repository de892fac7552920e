/*
 * Checks the dashboard's figures against what the server derives from one running bot of 10 SOL
 * (1,500 USD) and closed deals placed a chosen number of days back. Values are read from the
 * semantics tree by label: the text that follows a label is its figure. awaitFigure polls until
 * that figure matches, because data arrives on network threads. The summary chart's points come
 * straight from the MPAndroidChart LineChart in the view hierarchy. Period tabs sit in a scrolling
 * row, so the row is brought into view before a tab is clicked.
 */
package com.meldevia.android.ui.main.compose

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** M1: the dashboard's profit statistics, computed by the stand-in from the bots and deals it holds. */
@RunWith(AndroidJUnit4::class)
class DashboardJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = AppHost.server
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Milliseconds in one day.
     */
    private val day = 86_400_000L
    /**
     * Taken once per test instance, since JUnit makes a new one per test, so all deals of a test
     * share one reference time.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun prepare() = AppHost.prepare()

    @After
    fun close() {
        AppHost.finish(scenario)
    }

    /** A user (a member unless level 0) with a running bot of 10 SOL (1,500 USD) and deals closed that many days ago. */
    private fun signIn(level: Long, vararg deals: Pair<Double, Long>): Long {
        val email = "dash.${System.nanoTime()}@example.com"
        server.createUser(email, "Secret123")
        if (level > 0) server.setLevel(email, level)
        // addRunningBot returns the bot's id. It is used for the deals and in the expected bot
        // name.
        val bot = server.addRunningBot(email, 104, 10.0)
        // Each deal gets two times one day apart, the later one daysAgo days before now. For
        // example, 30.0 to 2 gives now − 3 days and now − 2 days.
        deals.forEach { (profit, daysAgo) -> server.addClosedDeal(bot, profit, now - (daysAgo + 1) * day, now - daysAgo * day) }
        scenario = AppHost.open(AppHost.signIn(compose, email, "Secret123"))
        return bot
    }

    /** Waits (network on real threads) until the figure under a label reads the value. */
    private fun awaitFigure(label: String, value: String) {
        val end = System.currentTimeMillis() + 10_000
        // figureAfter can also return null, which never equals the value, so the loop keeps
        // polling.
        while (figureAfter(label) != value) {
            check(System.currentTimeMillis() < end) { "$label shows ${figureAfter(label)}, not $value" }
            AppHost.idle(50)
            Thread.sleep(20)
        }
    }

    private fun figureAfter(label: String): String? {
        // hasText("", substring = true) matches every node that has text. joinToString merges a
        // node's several text parts with ", ".
        val all = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .mapNotNull { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() }
        // The figure is the next text in tree order. If the label is missing, indexOf gives -1 and
        // index 0 is read.
        return all.getOrNull(all.indexOf(label) + 1)
    }

    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()

    /** A period tab: its row is scrolled into view, then the tab within the row. */
    private fun period(text: String) {
        // Targets the scrollable row that has the tab as a direct child, then scrolls that row
        // into view.
        compose.onNode(hasScrollAction() and hasAnyChild(hasText(text))).performScrollTo()
        click(text)
    }

    /** The y values of the daily-summary line chart (cumulative profit by day). */
    private fun summaryLine(): List<Float> {
        var ys = emptyList<Float>()
        scenario!!.onActivity { a ->
            fun find(v: View): LineChart? = v as? LineChart ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // Searches depth first for the first LineChart under the window. Its data set 0 holds
            // the cumulative line, and only the y values are kept.
            ys = (find(a.window.decorView)!!.data!!.getDataSetByIndex(0) as LineDataSet).values.map { it.y }
        }
        return ys
    }

    @Test
    fun memberSeesTheFiguresOfThePeriodInPercentAndAmount() {
        val bot = signIn(1, 30.0 to 2L, -6.0 to 15L)
        // 7 days: the +30 deal only, over 1,500 USD under management.
        awaitFigure("Total profit", "+2%")
        // 2% spread over 7 days is 2 / 7 = 0.2857, shown as +0.29%.
        assertEquals("+0.29%", figureAfter("Daily profit"))
        assertEquals("+100%", figureAfter("Win rate"))
        assertEquals("1", figureAfter("Trades"))
        assertEquals("+$1,500", figureAfter("AUM"))
        assertEquals("Mean Revert SOL #$bot", figureAfter("Most profitable bot"))
        // In percent mode the only point is the 2% as a fraction.
        assertEquals(listOf(0.02f), summaryLine())

        // Clicking "%" switches the figures to dollar amounts: +30 in total, and 30 / 7 = 4.29 a
        // day.
        click("%")
        awaitFigure("Total profit", "+$30")
        assertEquals("+$4.29", figureAfter("Daily profit"))
        assertEquals(listOf(30f), summaryLine())

        period("30 days")
        // 30 days takes in both deals: 30 − 6 = 24, which is 24 / 30 = 0.8 a day, and one win in
        // two trades is 50%.
        awaitFigure("Total profit", "+$24")
        assertEquals("+$0.8", figureAfter("Daily profit"))
        assertEquals("+50%", figureAfter("Win rate"))
        assertEquals("2", figureAfter("Trades"))
        // Cumulative in order of closing: −6 fifteen days back, then −6 + 30 = 24.
        assertEquals(listOf(-6f, 24f), summaryLine())

        click("$")
        // Back in percent: 24 / 1,500 = 1.6%.
        awaitFigure("Total profit", "+1.6%")
    }

    @Test
    fun eachPeriodCountsTheDealsClosedWithinIt() {
        signIn(2, 10.0 to 40L, 20.0 to 100L, 40.0 to 300L)
        // The 7-day start holds none of the deals, which lie 40, 100 and 300 days back.
        awaitFigure("Trades", "0")
        listOf("60 days" to "+0.67%", "180 days" to "+2%", "All" to "+4.67%", "7 days" to "+0%").forEachIndexed { i, (tab, total) ->
            period(tab)
            // Each wider period adds one deal. 60 days has 1 (10 / 1,500 = 0.67%), 180 days has 2
            // (30 / 1,500 = 2%) and All has 3 (70 / 1,500 = 4.67%). (i + 1) % 4 gives 1, 2, 3 and
            // then 0 on the return to 7 days.
            awaitFigure("Trades", "${(i + 1) % 4}")
            assertEquals(total, figureAfter("Total profit"))
        }
    }

    @Test
    fun withoutClosedDealsInThePeriodTheNoDealCardShows() {
        signIn(1, 15.0 to 20L)
        // The deal 20 days back lies outside 7 days, so the total is 0% and the empty card shows.
        // Over 30 days it counts: 15 / 1,500 = 1%.
        awaitFigure("Total profit", "+0%")
        awaitText("No closed deals yet")
        period("30 days")
        awaitFigure("Total profit", "+1%")
        // An empty fetch is used rather than onNodeWithText, which throws when nothing matches.
        assertTrue(compose.onAllNodes(hasText("No closed deals yet")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun levelZeroUserSeesTheGuide() {
        signIn(0, 15.0 to 1L)
        awaitText("I am a beginner")
        // An empty fetch shows the figures are absent; for level 0 the guide takes their place.
        assertTrue(compose.onAllNodes(hasText("Total profit")).fetchSemanticsNodes().isEmpty())
    }

    private fun awaitText(text: String) = AppHost.awaitText(compose, text)
}

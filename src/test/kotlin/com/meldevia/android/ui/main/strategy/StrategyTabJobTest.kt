/*
 * Exercises the Strategies tab of MainActivity. openTab creates a level-1 user with one bot on
 * strategy 104, running with amount 1.0 or pending with 30.0, lets the test change it, signs in
 * and switches to the tab. List refreshes after an action run on real threads, so tests mix
 * Compose waits with settle. click always waits for quiet and moves the Compose clock past any
 * snackbar before it taps. texts flattens every text node on screen into one ordered list, and the
 * assertions index it to read the value shown right after a label.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.main.MainActivity
import com.meldevia.android.ui.server.PurchaseServerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** M6: the strategy tab, against the stand-in's bots and servers. */
@RunWith(AndroidJUnit4::class)
class StrategyTabJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = AppHost.server
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun prepare() = AppHost.prepare()

    @After
    fun close() {
        AppHost.finish(scenario)
    }

    /**
     * An empty substring matches every node that has text. joinToString merges a node's text parts
     * into one string, so each entry is a whole node's text.
     */
    private fun texts() = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
        .mapNotNull { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() }

    /** Taps once the replies are in and a snackbar (up to 3.5 s on Compose's clock, over the top of the screen) has gone. */
    private fun click(text: String) {
        AppHost.awaitQuiet(compose)
        // Advances Compose's clock past the longest snackbar, which otherwise covers the top of
        // the screen and takes the tap.
        compose.mainClock.advanceTimeBy(3_500)
        compose.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()
    }

    /** A member with a running bot of 1 SOL, signed in, on the strategy tab. */
    private fun openTab(
        email: String = "st.${System.nanoTime()}@example.com", pending: Boolean = false, setUp: (Long) -> Unit = {},
    ): Long {
        server.createUser(email, "Secret123")
        server.setLevel(email, 1)
        // The amounts match the later checks: 1.0 plus 0.5 gives the 1.5 SOL in the add-funds
        // test, and 30.0 is the pending bot's stored amount.
        val bot = if (pending) server.addPendingBot(email, 104, 30.0) else server.addRunningBot(email, 104, 1.0)
        // Receives the bot id before sign-in, so changes to the bot's server or order are already
        // in place when the tab first loads.
        setUp(bot)
        scenario = AppHost.open(AppHost.signIn(compose, email, "Secret123"))
        AppHost.awaitText(compose, "Total profit")
        compose.onNode(hasText("Strategies") and hasClickAction()).performClick()
        // Buy a server appears even when the list is empty, so it marks the tab as loaded in every
        // test.
        await("Buy a server")
        return bot
    }

    private fun await(text: String) = AppHost.awaitText(compose, text)

    /** Lets the list refresh an action launches (network on real threads) come in. */
    private fun settle() {
        // The real sleep lets network threads finish, because Compose's idle wait and clock do not
        // cover them. AppHost.idle then processes what they posted.
        Thread.sleep(1000)
        AppHost.idle(500)
    }

    @Test
    fun memberPausesStartsAndStopsTheStrategy() {
        openTab()
        await("Mean Revert SOL")
        click("Pause")
        await("Pause strategy")
        click("Confirm")
        AppHost.awaitDialogsClosed(compose)
        await("Start")
        click("Start")
        await("Pause")
        settle()
        click("Cancel")
        await("Cancel strategy")
        click("Confirm")
        AppHost.awaitDialogsClosed(compose)
        // Stopped: its server row is empty again, and the History page lists it.
        val end = System.currentTimeMillis() + 10_000
        while ("Mean Revert SOL" in texts() && System.currentTimeMillis() < end) settle()
        assertTrue("Mean Revert SOL" !in texts() && "#001" in texts())
        AppHost.awaitQuiet(compose)
        compose.mainClock.advanceTimeBy(3_500)
        compose.onNode(hasText("History") and hasClickAction()).performClick()
        compose.waitForIdle() // runs the pager's scroll to the page
        await("Mean Revert SOL")
    }

    @Test
    fun aBotWhoseServerExpiredLeavesTheListAndBuyAServerOpensThePurchase() {
        // The bot's server expired 86,400,000 ms, one day, before now, so the tab should list no
        // bot.
        openTab { bot -> server.setServerExpiry(server.serverOf(bot), System.currentTimeMillis() - 86_400_000L) }
        await("No data")
        // `in` on the list compares whole node texts, so the trailing space is part of the
        // expected text.
        assertTrue("0 / 10 " in texts() && "Mean Revert SOL" !in texts())
        compose.onNode(hasText("Buy a server") and hasClickAction()).performClick()
        assertEquals(PurchaseServerActivity::class.java.name, AppHost.awaitStarted().component?.className)
    }

    @Test
    fun addFundsWithinTheFreeQuotaIsDoneAndAboveItTheFeeIsOwed() {
        openTab()
        await("Mean Revert SOL")
        // 180 days of back-test; 10.25 % profit in them, 20.79 % a year, expected as the card's revenue too.
        await("back-test 6 months | expected return 20.79%")
        // The value node directly follows its label in texts, so index + 1 reads the revenue
        // shown.
        assertEquals("20.79%", texts().let { it[it.indexOf("Expected revenue") + 1] })
        // A lone decimal point is no amount yet: Confirm keeps the sheet open.
        addFunds(".")
        await("Investment amount (max 40)")
        // The . from the refused attempt is still in the field, so it is cleared before 0.5 is
        // typed.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("0.5")
        click("Confirm")
        await("Done")
        settle()
        // 1.5 SOL now; 30 more exceed the free quota with no balance: 8008, nothing is added.
        addFunds("30")
        settle()
        val t = texts()
        assertEquals("$225.00", t[t.indexOf("Current investment amount") + 1]) // 1.5 SOL at 150 USDT
        assertEquals("$9.45", t[t.indexOf("Balance") + 1]) // the fee, not struck through: (4500 + 225) × 0.2 %
    }

    @Test
    fun addFundsToABotStillWaitingForPaymentIsRefused() {
        // Its fee order lapsed unpaid, so the row offers add funds (a pending order would show
        // the payment check instead); 8011: the app shows the reply's message and adds nothing.
        val email = "st.${System.nanoTime()}@example.com"
        // Sets the newest order id's expiry to 0, which is long past, so the pending bot's order
        // counts as lapsed when the tab loads.
        val bot = openTab(email, pending = true) { server.setOrderExpiry(server.orderIds(email).last(), 0L) }
        await("Mean Revert SOL")
        addFunds("1")
        await("The investment is not complete: pay its order first")
        settle()
        // Both the stored amount and the status stay as openTab created them, which shows that the
        // refused request changed nothing.
        assertEquals(30.0, server.botSnapshot(bot)["amount"])
        assertEquals(1, server.botSnapshot(bot)["status"])
    }

    /**
     * The sheet has a single text field, so hasSetTextAction alone finds the amount field.
     */
    private fun addFunds(amount: String) {
        click("Add funds")
        await("Investment amount (max 40)")
        compose.onNode(hasSetTextAction()).performTextInput(amount)
        click("Confirm")
    }
}

package com.meldevia.android.ui.main.recommendation

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * M2-M4: a member browses the recommendations, keeps a strategy on the watch list and runs it with
 * Pay and run; then the reply codes of the run (15, 8006, 8008, 8010), each with its dialog. M5: the
 * refresh button of the marketplace uses a refresh card.
 */
@RunWith(AndroidJUnit4::class)
class RecommendationJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = AppHost.server
    private var main: ActivityScenario<MainActivity>? = null

    @Before
    fun prepare() = AppHost.prepare()

    @After
    fun close() {
        AppHost.finish(main)
    }

    /**
     * A member (VIP group [level]) with BINANCE_SPOT accounts (keys "key-<email>-<name>"), set up
     * further by [before], signed in and on Recommendations.
     */
    private fun openAsMember(level: Long, vararg accounts: String = arrayOf("Main"), before: (String) -> Unit = {}): String {
        val email = "rec.${System.nanoTime()}@example.com"
        server.createUser(email, "Passw0rd1")
        server.setLevel(email, level)
        accounts.forEach { server.addAccount(email, 4, it, "key-$email-$it") }
        before(email)
        main = AppHost.open(AppHost.signIn(compose, email, "Passw0rd1"))
        compose.onNode(hasContentDescription("Recommendations")).performClick()
        AppHost.awaitText(compose, "Grid Trend BTC")
        // The list card sits below the top of the small screen: slide it up as a user would.
        compose.onNodeWithText("Marketplace").performTouchInput { swipeUp(centerY, centerY - 150f) }
        return email
    }

    private fun collects(email: String) = server.userSnapshot(email)["collects"] as Collection<*>
    private fun botIds(email: String) = server.userSnapshot(email)["botIds"] as List<*>

    /** Adds the marketplace's first strategy (Grid Trend BTC) to the watch list, which then opens. */
    private fun watchFirst() {
        compose.onAllNodes(hasText("Add to watch list"))[0].performScrollTo().performClick()
        AppHost.awaitText(compose, "Pay and run")
    }

    private fun inDialog(text: String): SemanticsNodeInteraction = compose.onNode(hasAnyAncestor(isDialog()) and hasText(text))

    /** Pay and run on the watch list, an amount typed in, then Confirm (also labelled Pay and run). */
    private fun payAndRun(amount: String) {
        compose.onNode(hasText("Pay and run") and hasClickAction()).performScrollTo().performClick()
        AppHost.awaitText(compose, "Investment amount (0.002-0.5)")
        compose.onNode(hasSetTextAction() and hasText("BTC")).performTextInput(amount)
        inDialog("Pay and run").performScrollTo().assertIsEnabled().performClick()
    }

    @Test
    fun memberWatchesAStrategyAndRunsIt() {
        val email = openAsMember(2, "Main", "Second")
        watchFirst()
        assertEquals(listOf(101L), collects(email).toList())
        compose.onNodeWithText("Watch list (1)").assertExists()

        // Pay and run: the second account, an amount above the strategy's maximum keeps Confirm off.
        compose.onNode(hasText("Pay and run") and hasClickAction()).performScrollTo().performClick()
        AppHost.awaitText(compose, "Investment amount (0.002-0.5)")
        inDialog("Main").performClick()
        compose.onNodeWithText("Second").performClick()
        val amount = compose.onNode(hasSetTextAction() and hasText("BTC"))
        amount.performTextInput("0.6")
        inDialog("Pay and run").performScrollTo().assertIsNotEnabled()
        amount.performTextClearance()
        amount.performTextInput("0.01")
        inDialog("Pay and run").performScrollTo().assertIsEnabled().performClick()

        AppHost.await(compose) { botIds(email).isNotEmpty() }
        val bot = server.botSnapshot(botIds(email).single() as Long)
        val second = (server.userSnapshot(email)["accountIds"] as List<*>)[1]
        assertEquals(mapOf("strategyId" to 101L, "accountId" to second, "amount" to 0.01, "status" to 2), bot)

        // Back on the watch list (once the sheet has closed and the replies are in), the strategy
        // is removed from it.
        AppHost.awaitDialogsClosed(compose)
        AppHost.awaitQuiet(compose)
        compose.onNode(hasContentDescription("Recommendations")).performClick()
        AppHost.awaitText(compose, "Remove from watch list")
        compose.onNode(hasText("Remove from watch list") and hasClickAction()).performScrollTo().performClick()
        AppHost.awaitText(compose, "Watch list (0)")
        assertEquals(emptyList<Any>(), collects(email).toList())
    }

    @Test
    fun aKeyWithoutTradingPermissionGetsTheApiPermissionDialog() {
        val email = openAsMember(2) { server.setExchangeKey(4, "key-$it-Main", "queryFunds") }
        watchFirst()
        payAndRun("0.01")
        AppHost.awaitText(compose, "Your exchange does not provide API key permission")
        assertEquals(emptyList<Any>(), botIds(email))
    }

    @Test
    fun aSecondStrategyOnTheSameAccountAndPairGetsItsDialog() {
        // Analyst Breakout BTC already runs on Main, on BTC/USDT.
        var running = 0L
        val email = openAsMember(2) { running = server.addRunningBot(it, 201, 0.01) }
        watchFirst()
        payAndRun("0.01")
        AppHost.awaitText(compose, "Only one strategy can be run on the same trading pair for each account.")
        assertEquals(listOf(running), botIds(email))
    }

    @Test
    fun aFeeAboveTheFreeAllowanceAsksForPayment() {
        // Basic members run up to 2000 USD free of the management fee: 0.05 BTC is 3000 USD.
        val email = openAsMember(1)
        watchFirst()
        payAndRun("0.05")
        AppHost.awaitText(compose, "Deposit \$12.00")
        assertEquals(emptyList<Any>(), botIds(email))
        // Paying by coin (8009): the run waits for its fee order, whose address shows.
        compose.onNode(hasText("Pay \$12.00") and hasClickAction()).performScrollTo().performClick()
        AppHost.awaitText(compose, "USDT-TRC20 Address")
        assertEquals(1, server.botSnapshot(botIds(email).single() as Long)["status"])
    }

    @Test
    fun withoutAFreeServerTheInsufficientServersDialogShows() {
        // A Basic member's one server already runs Momentum ETH.
        var running = 0L
        val email = openAsMember(1) { running = server.addRunningBot(it, 102, 0.1) }
        watchFirst()
        payAndRun("0.01")
        AppHost.awaitText(compose, "Insufficient servers to run the strategy.")
        assertEquals(listOf(running), botIds(email))
        inDialog("Confirm").performScrollTo().performClick()
        AppHost.awaitDialogsClosed(compose)
    }

    /** The marketplace's refresh button (an icon without a label). */
    private fun refresh() =
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasContentDescription("")).performClick()

    private fun refreshCards(email: String) = server.userSnapshot(email)["refreshCardCount"]

    @Test
    fun aRefreshCardRollsTheMarketplaceOn() {
        val email = openAsMember(2) { server.addCards(it, 1, 0) }
        refresh()
        AppHost.awaitText(compose, "Recommendations refreshed.")
        // The stand-in's window of AI strategies moved on by one: Momentum ETH now leads.
        AppHost.await(compose) { compose.onAllNodes(hasText("Grid Trend BTC")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Momentum ETH").assertExists()
        assertEquals(0L, refreshCards(email))
    }

    @Test
    fun refreshWithoutACardOrTooSoonShowsItsDialog() {
        val email = openAsMember(2)
        refresh()
        AppHost.awaitText(compose, "You have no refresh cards.")
        inDialog("Confirm").performScrollTo().performClick()
        server.addCards(email, 2, 0)
        refresh()
        AppHost.awaitText(compose, "Recommendations refreshed.")
        inDialog("Confirm").performScrollTo().performClick()
        // A second card within the minute is refused.
        refresh()
        AppHost.awaitText(compose, "The refresh card could not be used.")
        assertEquals(1L, refreshCards(email))
    }
}

/*
 * Runs the shop's buy, subscribe and order-list flows as Compose UI tests and checks each step
 * against the orders and user records held by AppHost's server. Each test creates a user at a
 * chosen level, signs in, and opens the Me tab. Activities the app starts are not entered on their
 * own: follow checks the started intent and opens it by hand, pushing each scenario onto a stack
 * that back pops and tearDown closes. payWith links screen and server by taking the newest order
 * id once the QR code shows, and the tests treat orderIds as listed oldest first.
 */
package com.meldevia.android.ui.server

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.membership.MembershipActivity
import com.meldevia.android.ui.myorder.MyOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** S1 buy a server, S2 subscribe to a higher tier, S3 my orders: from Myself, against the stand-in (billing answers unpaid). */
@RunWith(AndroidJUnit4::class)
class ShopJobTest {
    /**
     * An empty rule launches no activity; screens come from the scenarios opened through AppHost,
     * and the rule is only used to find and act on their nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = AppHost.server
    /**
     * Open scenarios, oldest first: back closes and drops the last one, and tearDown hands every
     * one still listed to AppHost.finish.
     */
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() {
        AppHost.finish(*scenarios.toTypedArray())
    }

    /** Signs a new user of the given level in and opens the Myself tab. */
    private fun openMyself(level: Long): String {
        // nanoTime makes each address new, so a test never signs in as a user left by an earlier
        // test or run.
        val email = "shop.${System.nanoTime()}@example.com"
        server.createUser(email, "Passw0rd1")
        // The level is set before sign-in, which is what makes the second test start on Advanced
        // (level 2) and the third start as a non-member (level 0).
        server.setLevel(email, level)
        scenarios += AppHost.open<Activity>(AppHost.signIn(compose, email, "Passw0rd1"))
        compose.onNode(hasText("Me")).performClick()
        return email
    }

    /** Follows the activity the app starts after a tap. */
    private fun follow(expected: Class<*>, tap: () -> Unit) {
        // The tap must come first: awaitStarted returns the intent that tap caused, and its class
        // must match before the scenario is opened and pushed.
        tap()
        val intent = AppHost.awaitStarted()
        assertEquals(expected.name, intent.component?.className)
        scenarios += AppHost.open<Activity>(intent)
    }

    private fun back() {
        // Popping here keeps tearDown from closing the same scenario twice; with no scenario open,
        // removeAt throws.
        scenarios.removeAt(scenarios.lastIndex).close()
        AppHost.idle(300)
    }

    /** A member's membership card: the half beside "Buy a server". */
    private fun openMembership() = follow(MembershipActivity::class.java) {
        AppHost.awaitText(compose, "My membership")
        compose.onNode(hasText("My membership")).performClick()
    }

    private fun tiers(): SemanticsNodeInteraction {
        AppHost.awaitText(compose, "Basic")
        // Matches the horizontally scrollable node that holds the "Basic" card, so swipes on it
        // move between tiers; waiting for "Basic" first makes sure that node exists.
        return compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange) and hasAnyDescendant(hasText("Basic")))
    }

    /** Picks a network in the pay dialog, pays, and returns the order the stand-in made once the deposit address and QR show. */
    private fun payWith(network: String, pay: String, email: String): Map<String, Any> {
        AppHost.awaitText(compose, network)
        compose.onNode(hasText(network)).performClick()
        // The pay label can match more than one node once the dialog is up; onLast takes the last
        // match as the dialog's button.
        compose.onAllNodes(hasText(pay)).onLast().performClick()
        AppHost.await(compose) { compose.onAllNodes(hasContentDescription("qr code")).fetchSemanticsNodes().isNotEmpty() }
        // The newest id is the order this payment just made; its deposit address must also be on
        // screen before Confirm is pressed.
        val order = server.orderSnapshot(server.orderIds(email).last())
        compose.onNode(hasText(order["depositAddress"] as String)).assertIsDisplayed()
        compose.onNode(hasText("Confirm")).performScrollTo().performClick()
        return order
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun orderTab(name: String) = compose.onNode(hasText(name) and isSelectable()).performClick()

    @Test
    fun buyAServerAndAHigherTierThenCancelOneUnderMyOrders() {
        val email = openMyself(1)

        // S1: a month for server #001, paid in USDT on ERC20: a pending order with its deposit address.
        follow(PurchaseServerActivity::class.java) { AppHost.awaitText(compose, "Buy a server"); compose.onNode(hasText("Buy a server")).performClick() }
        AppHost.awaitText(compose, "#001")
        compose.onNode(hasText("#001")).performScrollTo().performClick()
        AppHost.awaitText(compose, "Pay \$10")
        compose.onNode(hasText("Pay \$10")).performClick()
        val serverOrder = payWith("ERC20", "Pay \$10", email)
        // filterKeys keeps only the three compared fields, so other fields in the snapshot cannot
        // fail the check.
        assertEquals(mapOf("businessType" to 3, "status" to 1, "currency" to "USDT-ERC20"), serverOrder.filterKeys { it in setOf("businessType", "status", "currency") })
        back()

        // S2: Advanced (above Basic) in USDT on TRC20: a pending order; the membership stays Basic.
        openMembership()
        // One slow swipe left moves from Basic to the next tier, whose "Pay $59" label is awaited
        // next.
        tiers().performTouchInput { swipeLeft(durationMillis = 1_000) }
        AppHost.awaitText(compose, "Pay \$59")
        compose.onNode(hasText("Pay \$59")).performClick()
        val memberOrder = payWith("TRC20", "Pay \$59", email)
        assertEquals(mapOf("businessType" to 2, "status" to 1, "currency" to "USDT-TRC20"), memberOrder.filterKeys { it in setOf("businessType", "status", "currency") })
        // groupId stays 1 because the new order is still unpaid; compare the third test, where
        // markOrderPaid raises it.
        assertEquals(1L, server.userSnapshot(email)["groupId"])
        back()

        // S3: both pending; cancelling the membership order moves it to Cancelled.
        follow(MyOrderActivity::class.java) { compose.onNode(hasText("Pending")).performScrollTo().performClick() }
        AppHost.awaitText(compose, "Advanced membership, 1 month(s)")
        AppHost.awaitText(compose, "1 month(s) of server 1")
        // Each pending card has a Cancel button; requiring a parent that also holds the Advanced
        // text picks that card's button.
        compose.onNode(hasText("Cancel") and hasParent(hasAnyDescendant(hasText("Advanced membership, 1 month(s)")))).performScrollTo().performClick()
        compose.onNode(hasText("Confirm")).performClick()
        AppHost.await(compose) { !shows("Advanced membership, 1 month(s)") }
        // Destructuring takes the first two ids, the server order (made first) and then the
        // membership order; afterwards the server order stays at status 1 and the cancelled one
        // reads 3.
        val (serverId, memberId) = server.orderIds(email)
        assertEquals(listOf(1, 3), listOf(server.orderSnapshot(serverId)["status"], server.orderSnapshot(memberId)["status"]))
        orderTab("Cancelled")
        AppHost.awaitText(compose, "Advanced membership, 1 month(s)")
        compose.onNode(hasText("Advanced membership, 1 month(s)")).assertIsDisplayed()
        // The Cancelled tab lists only the cancelled order, so the still-pending server order must
        // be absent.
        assertFalse(shows("1 month(s) of server 1"))
    }

    @Test
    fun aTierAtOrBelowTheCurrentOneKeepsThePayButtonOff() {
        val email = openMyself(2)
        openMembership()
        // Opens on the current tier (Advanced), then Basic below it: a tap on Pay opens nothing, sends nothing.
        AppHost.awaitText(compose, "Pay \$59")
        // On the current tier this tap must do nothing; the checks at the end cover both taps.
        compose.onNode(hasText("Pay \$59")).performClick()
        tiers().performTouchInput { swipeRight(durationMillis = 1_000) }
        AppHost.awaitText(compose, "Pay \$29")
        compose.onNode(hasText("Pay \$29")).performClick()
        // Only absence is checked here, so a fixed wait gives any dialog or request time to
        // appear.
        AppHost.idle(1_000)
        assertFalse(shows("TRC20"))
        assertEquals(emptyList<Long>(), server.orderIds(email))
        // Neither tap may have started another activity.
        assertNull(AppHost.nextStarted())
    }

    @Test
    fun orderTabsListOrdersByTheirStatus() {
        // A non-member subscribes to Basic, and the test's own call pays that order.
        val email = openMyself(0)
        follow(MembershipActivity::class.java) { AppHost.awaitText(compose, "Subscribe"); compose.onNode(hasText("Subscribe")).performScrollTo().performClick() }
        AppHost.awaitText(compose, "Pay \$29")
        compose.onNode(hasText("Pay \$29")).performClick()
        payWith("TRC20", "Pay \$29", email)
        back()
        // The order is paid through the server directly; single fails if more than one order
        // exists, and paying is what moves groupId from 0 to 1.
        server.markOrderPaid(server.orderIds(email).single())
        assertEquals(1L, server.userSnapshot(email)["groupId"])

        follow(MyOrderActivity::class.java) { compose.onNode(hasText("Paid")).performScrollTo().performClick() }
        AppHost.awaitText(compose, "Basic membership, 1 month(s)")
        orderTab("Pending")
        // The paid order drops out under Pending and returns under All.
        AppHost.await(compose) { !shows("Basic membership, 1 month(s)") }
        orderTab("All")
        AppHost.awaitText(compose, "Basic membership, 1 month(s)")
    }
}

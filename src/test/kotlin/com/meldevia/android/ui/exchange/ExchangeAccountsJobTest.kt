/*
 * Runs the exchange-account pages against the server: it signs a member in, connects an account,
 * opens its detail card, edits the account, deletes it, and finally tries several connect reply
 * codes. Every activity the app starts is opened through follow() and pushed onto scenarios. Tests
 * step back with removeLast().close(), and @After finishes whatever remains. settle() pumps the
 * main looper between taps so that replies can land. Icons without text are found by their
 * on-screen position relative to a label. Results are checked in server snapshots (accountIds,
 * secret, apiKey) rather than trusted from the UI.
 */
package com.meldevia.android.ui.exchange

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.exchangedetail.ExchangeDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** X1, X2: exchange accounts (connect, list, detail, edit, delete), against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class ExchangeAccountsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = AppHost.server
    /**
     * A stack in opening order, for example [main, exchanges, detail]; removeLast closes the
     * newest screen first, as the back button would.
     */
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    @Before
    fun prepare() = AppHost.prepare()

    @After
    fun close() {
        AppHost.finish(*scenarios.toTypedArray())
    }

    /** Lets replies arrive while the main looper's clock runs. */
    private fun settle() = repeat(20) { AppHost.idle(100); Thread.sleep(30) }

    /**
     * Each call makes a new user with a unique address at level 1, so tests never share accounts.
     */
    private fun member(): String {
        val email = "ex.${System.nanoTime()}@example.com"
        server.createUser(email, "Secret123")
        server.setLevel(email, 1)
        return email
    }

    /** The account's row in the list: its exchange and name. */
    private fun listed(name: String) = compose.onNode(hasText("BINANCE_SPOT_TEST") and hasText(name) and hasClickAction())

    /**
     * The ids of the member's exchange accounts as the server stores them; an empty list means
     * nothing is connected.
     */
    private fun accounts(email: String) = server.userSnapshot(email)["accountIds"] as List<*>

    /** A button, scrolled into view where it sits in a scrolling column. */
    private fun button(label: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasText(label) and hasClickAction()).onFirst().also { runCatching { it.performScrollTo() } }

    /** Opens (and keeps) the activity the app started. */
    private fun follow(intent: Intent = AppHost.awaitStarted()): Intent =
        intent.also { scenarios += AppHost.open<Activity>(it); settle() }

    /** Me -> "Accounts connected": the exchange accounts page, as the Myself tab opens it. */
    private fun openExchangesFromMyself() {
        // Requires a click action, so a plain "Me" label elsewhere is not chosen instead of the
        // tab.
        compose.onNode(hasText("Me") and hasClickAction()).performClick()
        button("Accounts connected").performClick()
        follow()
    }

    /** In the open connect dialog: step 1 -> step 2, types the three fields and confirms. */
    private fun connect(key: String, secret: String, name: String) {
        button("Next").performClick()
        // Step 2's text fields exist only after the step change has composed, so the field list is
        // collected only after settling.
        settle()
        val fields = compose.onAllNodes(hasSetTextAction())
        // The fields are filled by index in layout order: API key, secret, then account name.
        fields[0].performScrollTo().performTextInput(key)
        fields[1].performScrollTo().performTextInput(secret)
        fields[2].performScrollTo().performTextInput(name)
        button("Confirm").performClick()
        settle()
    }

    @Test
    fun connectListOpenEditAndDeleteAnAccount() {
        val email = member()
        // The signed-in main screen becomes the first entry in scenarios.
        follow(AppHost.signIn(compose, email, "Secret123"))
        openExchangesFromMyself()

        button("Connect a new exchange").performClick()
        settle()
        button("Next").performClick()
        settle()
        // Confirming with all three fields empty must only show the validation message; the
        // accounts check that follows proves nothing was sent.
        button("Confirm").performClick()
        AppHost.awaitText(compose, "Fill in this field.")
        assertTrue(accounts(email).isEmpty())

        val fields = compose.onAllNodes(hasSetTextAction())
        // A fresh key on every run, so the server never sees a key that is already connected.
        fields[0].performScrollTo().performTextInput("key-${System.nanoTime()}")
        fields[1].performScrollTo().performTextInput("my-secret")
        fields[2].performScrollTo().performTextInput("My Binance")
        button("Confirm").performClick()
        // Creation is asynchronous; waiting for the account id to appear makes the later single()
        // call safe to read.
        AppHost.await(compose) { accounts(email).isNotEmpty() }
        settle()
        // single() also asserts that exactly one account was created.
        val accountId = accounts(email).single() as Long
        // The secret as stored at connection time, kept so the later blank-secret edit can be
        // checked against it.
        val connectedSecret = server.accountSnapshot(accountId)["secret"]
        // The detail page is expected to format this 1234.5 USDT as "1,234.50", with grouping and
        // two decimals.
        server.setAccountAsset(accountId, "USDT", 1234.5)

        // The reply offers the key's sibling exchange too; closing the offer reloads the list.
        compose.onNode(hasContentDescription("") and hasClickAction() and hasAnySibling(hasText("Choose an exchange"))).performClick()
        settle()
        // Tapping the row opens the operation dialog, whose icon buttons are then located through
        // their labels.
        listed("My Binance").performClick()
        settle()
        iconOver("Detail").performClick()
        // The detail screen is pushed as the third scenario, after main and the exchanges page.
        val detail = follow()
        assertEquals(ExchangeDetailActivity::class.java.name, detail.component?.className)
        assertEquals(accountId, detail.getLongExtra("accountId", 0))
        AppHost.awaitText(compose, "1,234.50")

        // The card's icons, left to right: edit, delete, refresh.
        cardIcons()[0].performClick()
        settle()
        // In the edit dialog the first text field is the account name; replacing its text leaves
        // the key and secret fields untouched.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Main Binance")
        button("Save").performClick()
        settle()
        // Excluding editable nodes means the match is the card's title, which has taken the new
        // name, and not the closed dialog's field.
        compose.onNode(hasText("Main Binance") and !hasSetTextAction()).assertExists()
        // A blank secret keeps the one stored at connecting; a typed one replaces it, with the new key.
        assertEquals(connectedSecret, server.accountSnapshot(accountId)["secret"])
        val newKey = "key-${System.nanoTime()}"
        cardIcons()[0].performClick()
        settle()
        // The key field is prefilled, so its text is replaced; the secret field starts blank, so
        // text is typed into it.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(newKey)
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("new-secret")
        button("Save").performClick()
        // Polls until the server stores the new key; the secret is read only after that.
        AppHost.await(compose) { server.accountSnapshot(accountId)["apiKey"] == newKey }
        val secret = server.accountSnapshot(accountId)["secret"] as String
        assertTrue(secret != connectedSecret && secret != "new-secret") // sent RSA-encrypted, as at connecting
        settle()

        // The second icon from the left is delete.
        cardIcons()[1].performClick()
        settle()
        button("Delete").performClick()
        AppHost.await(compose) { accounts(email).isEmpty() }
        // Closes the detail page, then the exchanges page, leaving only main open.
        scenarios.removeLast().close()
        scenarios.removeLast().close()
        // The exchanges page is reopened from scratch, so the list is freshly loaded and the
        // deleted account must be absent.
        openExchangesFromMyself()
        assertTrue(compose.onAllNodes(hasText("Main Binance")).fetchSemanticsNodes().isEmpty())
    }

    /** The icon button above a label (the operation dialog's buttons carry no text). */
    private fun iconOver(label: String): SemanticsNodeInteraction {
        // The horizontal centre of the label is taken as the column its icon must cover.
        val x = compose.onNode(hasText(label)).fetchSemanticsNode().boundsInRoot.center.x
        // filterToOne fails unless exactly one text-less clickable spans that x; for example, a
        // label centred at x=120 picks the icon spanning 100..140.
        return compose.onAllNodes(hasClickAction() and hasContentDescription(""))
            .filterToOne(SemanticsMatcher("over $label") { x in it.boundsInRoot.left..it.boundsInRoot.right })
    }

    /** The clickable icons on the row of the account card's title, left to right. */
    private fun cardIcons(): List<SemanticsNodeInteraction> {
        // The "Statistics" title anchors the card's header row.
        val title = compose.onNode(hasText("Statistics")).fetchSemanticsNode().boundsInRoot
        val row = SemanticsMatcher("right of Statistics") {
            // A node belongs to the row when its vertical span contains the title's centre line
            // and it begins at or right of the title's right edge.
            title.center.y in it.boundsInRoot.top..it.boundsInRoot.bottom && it.boundsInRoot.left >= title.right
        }
        val nodes = compose.onAllNodes(hasClickAction() and row)
        val lefts = nodes.fetchSemanticsNodes().map { it.boundsInRoot.left }
        // Indices are sorted by left edge, so lefts [300, 200, 250] yield nodes 1, 2, 0, the
        // left-to-right order.
        return lefts.indices.sortedBy { lefts[it] }.map { nodes[it] }
    }

    /**
     * The connect reply codes, on the futures test exchange (5): a key lacking permissions (2107)
     * or lacking only futures (2122) opens the restrictions dialog naming what is missing; a key
     * that may withdraw (2118) opens the permission warning. No account is made.
     */
    @Test
    fun connectReplyCodesOpenTheirDialogs() {
        val email = member()
        // Signs in and closes the started screen straight away; each case below opens the exchange
        // page through the router instead.
        AppHost.open<Activity>(AppHost.signIn(compose, email, "Secret123")).close()
        // The five permissions every case starts from except the first, which lacks all the query
        // ones.
        val all = arrayOf("createOrder", "cancelOrder", "queryOpenOrder", "queryClosedOrder", "queryFunds")
        // Each case pairs the permissions given to a new key with the text its dialog must show;
        // the first key has only createOrder and cancelOrder, so the funds query permission is
        // reported missing.
        val cases = listOf(
            arrayOf("createOrder", "cancelOrder") to "Funds permissions: Query",
            arrayOf(*all, "enableSpot") to "Enable futures trading for this API key.",
            arrayOf(*all, "enableFutures", "enableWithdrawals") to "API permission warning",
        )
        for ((permissions, shown) in cases) {
            val key = "key-${System.nanoTime()}"
            // A new key for each case, registered on exchange 5 with just that case's permissions.
            server.setExchangeKey(5, key, *permissions)
            // The route and extra the mismatched-exchange dialog opens the connect dialog with.
            ARouter.getInstance().build("/atp/myself/exchange").withLong("defaultConnectExchangeId", 5).navigation()
            // The !! fails the test at once if the route started no activity.
            follow(AppHost.nextStarted()!!)
            connect(key, "my-secret", "Futures")
            AppHost.awaitText(compose, shown)
            // Whichever dialog opened, the member must still have no accounts.
            assertTrue(accounts(email).isEmpty())
            // Closes this case's exchange page, so the next case starts from a fresh navigation.
            scenarios.removeLast().close()
        }
    }
}

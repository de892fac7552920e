/*
 * Tests the Me tab of the main screen for a user who has a membership and chosen card counts set
 * on the server before signing in. Bottom dialogs are awaited by their text and clicked through
 * Compose semantics. Each result is checked twice, on screen and in the server's user or order
 * snapshot. The top-up test draws the dialog window into a bitmap and decodes its QR code with
 * ZXing, which needs Robolectric's native graphics. Each test signs in a new address, so its
 * balance, orders and counts start from what openMyself sets.
 */
package com.meldevia.android.ui.main.myself

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.investment.InvestmentActivity
import com.meldevia.android.ui.main.MainActivity
import com.meldevia.android.ui.myorder.MyOrderActivity
import com.meldevia.android.ui.setting.SettingActivity
import com.meldevia.android.ui.switchs.SwitchThemeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** M7 Myself tab, M8 top-up (deposit address and QR), M9 using a server card or a refresh card. */
@RunWith(AndroidJUnit4::class)
class MyselfJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Set by openMyself and read by snapshot, so snapshot must not be called before openMyself.
     */
    private lateinit var email: String

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() {
        AppHost.finish(scenario)
    }

    /** A new member (group 2 until [END]) signs in; the main screen opens and its Myself tab is chosen. */
    private fun openMyself(refreshCards: Long = 0, serverCards: Long = 0) {
        email = "ivy.${System.nanoTime()}@example.com"
        AppHost.server.createUser(email, "Passw0rd1")
        // Group 2 membership ending at END, which the Myself page shows as its expiry text.
        AppHost.server.setMembership(email, 2, END)
        AppHost.server.addCards(email, refreshCards, serverCards)
        scenario = AppHost.open(AppHost.signIn(compose, email, "Passw0rd1"))
        // Of the selectable nodes titled "Me", the last one is the tab.
        compose.onAllNodes(hasText("Me") and isSelectable()).onLast().performClick()
        // The header text shows the Myself page has loaded.
        AppHost.awaitText(compose, "Membership expires on")
    }

    /** Scrolls the Myself page to a text and clicks it. */
    private fun click(text: String) = compose.onNodeWithText(text, substring = true).performScrollTo().performClick()

    /** Clicks an asset entry of the header (Balance, Server cards, Refresh cards). */
    private fun asset(label: String) = compose.onNode(hasText(label) and hasClickAction()).performScrollTo().performClick()

    /** Waits until an asset entry of the header shows a value. */
    private fun awaitAsset(label: String, value: String) = compose.waitUntil(10_000) {
        // waitUntil only re-reads the tree. Idling runs the main looper so that replies from
        // network threads reach the screen.
        AppHost.idle(50)
        // Both texts must sit on one node, so the same value shown elsewhere does not count.
        compose.onAllNodes(hasText(label) and hasText(value)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits for a text of a bottom dialog and clicks it. */
    private fun tap(text: String) {
        // The dialog text is awaited first, because the dialog opens only after the click that led
        // to it.
        AppHost.awaitText(compose, text)
        compose.onNodeWithText(text, substring = true).performClick()
    }

    /**
     * Reads the value from the server, not from the screen.
     */
    private fun snapshot(key: String) = AppHost.server.userSnapshot(email)[key]

    @Test
    fun myselfShowsSignedInUserAndGroup() {
        openMyself(refreshCards = 3)
        AppHost.awaitText(compose, email.substringBefore('@').replaceFirstChar { it.uppercase() })
        // END formatted as day/month/year.
        AppHost.awaitText(compose, "Membership expires on: 15/01/2027")
        awaitAsset("Refresh cards", "3")
    }

    @Test
    fun menuItemsOpenTheirScreens() {
        openMyself()
        for ((item, screen) in listOf(
            "Settings" to SettingActivity::class.java,
            "Investment preferences" to InvestmentActivity::class.java,
            "Theme" to SwitchThemeActivity::class.java,
            "Paid" to MyOrderActivity::class.java,
        )) {
            click(item)
            val started = AppHost.awaitStarted()
            // The item is the assertion message, so a failure names the menu entry.
            assertEquals(item, screen.name, started.component?.className)
            // "Paid" opens the orders screen with tabIndex 1. The -1 default shows up if the extra
            // is missing.
            if (item == "Paid") assertEquals(1, started.getIntExtra("tabIndex", -1))
            // Each started screen is opened and closed before the next item is clicked.
            AppHost.open<Activity>(started).close()
        }
    }

    /**
     * NATIVE graphics make Robolectric draw views into real pixels, which shownQrCode needs in
     * order to decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun topUpShowsAddressAndQrOfChosenCurrency() {
        openMyself()
        asset("Balance")
        tap("ERC20")
        tap("Confirm")
        AppHost.awaitText(compose, "USDT-ERC20 Address")
        // single() fails unless the top-up created exactly one order for the user.
        val order = AppHost.server.orderSnapshot(AppHost.server.orderIds(email).single())
        assertEquals("USDT-ERC20", order["currency"])
        assertEquals(1, order["businessType"])
        AppHost.awaitText(compose, order["depositAddress"] as String)
        compose.onNodeWithContentDescription("qr code").assertExists()
        // The QR code must carry the same address as the order and the screen.
        assertEquals(order["depositAddress"], shownQrCode())
    }

    @Test
    fun buyingRefreshCardPaysFromBalanceOrMakesAnUnpaidOrder() {
        openMyself()
        // Balance short: 8008, then the chosen currency gives 8009 with the order's address.
        asset("Refresh cards")
        tap("Pay $")
        AppHost.awaitText(compose, "Buy refresh cards")
        tap("Pay $")
        AppHost.awaitText(compose, "USDT-TRC20 Address")
        val order = AppHost.server.orderSnapshot(AppHost.server.orderIds(email).single())
        assertEquals(6, order["businessType"])
        // The order stays unpaid, and the card count below remains 0.
        assertEquals(1, order["status"])
        AppHost.awaitText(compose, order["depositAddress"] as String)
        assertEquals(0L, snapshot("refreshCardCount"))
        // Balance enough: 0, the card is bought from it.
        AppHost.server.setBalance(email, 100.0)
        asset("Refresh cards")
        tap("Pay $")
        awaitAsset("Refresh cards", "1")
        // The second purchase is paid from the balance: 100 minus the first order's totalUsd,
        // which is the card's price.
        assertEquals(100.0 - (order["totalUsd"] as Double), snapshot("balance"))
    }

    /** Reads the QR code the top-most dialog shows (drawn as Android would draw its window). */
    private fun shownQrCode(): String {
        var text: String? = null
        // Retries for up to 10 s, redrawing each time, since the QR code may be drawn after the
        // text.
        compose.waitUntil(10_000) {
            AppHost.idle(50)
            // The latest dialog's decor view is drawn into an ARGB_8888 bitmap of its size.
            val view = ShadowDialog.getLatestDialog().window!!.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val pixels = IntArray(bitmap.width * bitmap.height)
            // Copies the pixels row by row, with a stride equal to the width.
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            // HybridBinarizer turns the luminance into black and white for the reader.
            val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
            // decode throws when it finds no code. runCatching turns that into null, so the wait
            // draws again. TRY_HARDER makes the reader search more thoroughly.
            text = runCatching { QRCodeReader().decode(image, mapOf(DecodeHintType.TRY_HARDER to true)).text }.getOrNull()
            text != null
        }
        // waitUntil returns only after text was set, so the !! holds.
        return text!!
    }

    @Test
    fun usingCardsTheUserHasSucceeds() {
        openMyself(refreshCards = 1, serverCards = 1)
        asset("Server cards")
        // The first server is the one no card extends (the list's index 0 is never chosen).
        tap("#002")
        tap("Confirm")
        AppHost.awaitText(compose, "Server card used.")
        // The single server card is used up on the server.
        assertEquals(0L, snapshot("serverCoupon"))
        awaitAsset("Server cards", "0")
        asset("Refresh cards")
        tap("Use a refresh card")
        AppHost.awaitText(compose, "Recommendations refreshed.")
        assertEquals(0L, snapshot("refreshCardCount"))
        awaitAsset("Refresh cards", "0")
    }

    @Test
    fun usingCardsTheUserLacksShowsTheMessage() {
        openMyself()
        // No server card: the app says so without asking the server.
        asset("Server cards")
        AppHost.awaitText(compose, "You have no server card to use.")
        compose.onNodeWithText("Use server cards").assertDoesNotExist()
        // No refresh card: the server answers 2114.
        asset("Refresh cards")
        tap("Use a refresh card")
        AppHost.awaitText(compose, "You have no refresh cards.")
    }

    @Test
    fun refreshCardAgainWithinTheMinuteShowsTheMessage() {
        openMyself(refreshCards = 2)
        asset("Refresh cards")
        tap("Use a refresh card")
        AppHost.awaitText(compose, "Recommendations refreshed.")
        // A second use within the minute: the server answers 2115 and keeps the card.
        asset("Refresh cards")
        tap("Use a refresh card")
        AppHost.awaitText(compose, "Refresh cards are used too often. Try again later.")
        // Of the two cards, the first use took one and the refused second use kept the other.
        assertEquals(1L, snapshot("refreshCardCount"))
    }

    private companion object {
        /** 2027-01-15 08:00 UTC. */
        const val END = 1_800_000_000_000L
    }
}

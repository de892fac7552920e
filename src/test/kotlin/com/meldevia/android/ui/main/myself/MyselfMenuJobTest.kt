/*
 * Drives the Myself tab of the app under Robolectric. Each test signs in a fresh user on
 * AppHost.server, taps a menu item, checks which activity the app started and then opens that
 * activity as an ActivityScenario. Every opened scenario goes into scenarios, so tearDown can
 * close them all through AppHost.finish. openFromMyself signs in only while that list is empty, so
 * the first entry is always the signed-in main screen. The checks combine what the screen shows
 * (text colours read from Compose layouts, pixels drawn from the decor view) with what the server
 * recorded for the user and what Robolectric shadows report for the WebView and for notifications.
 */
package com.meldevia.android.ui.main.myself

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.meldevia.android.data.prefs.AppPreferencesHelper
import com.meldevia.android.service.MyFireBaseMessagingService
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.investment.InvestmentActivity
import com.meldevia.android.ui.switchs.SwitchThemeActivity
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.webview.WebViewActivity
import com.meldevia.android.util.ThemeType
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** U6, P1, W1 (Myself menu) and N1 (push messaging), against the stand-in. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyselfMenuJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Keeps every scenario a test opened, in opening order. The investment test depends on this
     * order, because removeLast must return the activity under test.
     */
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()
    /**
     * System.nanoTime differs for each test instance, so createUser gets an address that is not
     * already taken, even when an earlier test created users.
     */
    private val email = "me.${System.nanoTime()}@example.com"

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() {
        // The list is spread into varargs, so the main screen and every activity opened from the
        // menu are finished in one call.
        AppHost.finish(*scenarios.toTypedArray())
    }

    private fun signIn() {
        AppHost.server.createUser(email, "Passw0rd1")
        // AppHost.signIn must type the same password that createUser stored. The intent it returns
        // is opened and recorded so that tearDown closes it.
        scenarios += AppHost.open<Activity>(AppHost.signIn(compose, email, "Passw0rd1"))
    }

    /** From the start: sign in (once), Me tab, then a menu item; opens the activity the app starts. */
    private fun openFromMyself(item: String, expected: Class<*>): ActivityScenario<Activity> {
        // Only the first call in a test signs in. Later calls reuse the same session because
        // scenarios is no longer empty.
        if (scenarios.isEmpty()) signIn()
        AppHost.showMyself(compose)
        // The menu item is scrolled into view before the tap, since it may lie below the visible
        // part of the list.
        compose.onNodeWithText(item).performScrollTo().performClick()
        val started = AppHost.awaitStarted()
        // The started intent's class name is compared before anything is opened, so a menu item
        // that starts the wrong screen fails here.
        assertEquals(expected.name, started.component?.className)
        return AppHost.open<Activity>(started).also { scenarios += it }
    }

    private fun await(condition: () -> Boolean) = AppHost.await(compose, condition)

    /** The colour a Text node is drawn in. */
    private fun SemanticsNodeInteraction.textColor(): Int {
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's current layout. The action is
        // required to be non-null, so a node without a text layout makes this throw.
        fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // The colour is the one in the style the text was laid out with, not a rendered pixel, so
        // overlapping views do not affect it.
        return layouts[0].layoutInput.style.color.toArgb()
    }

    /**
     * Draws the whole decor view into an ARGB_8888 bitmap on the main thread and reads one pixel,
     * counted from the bottom edge. For example, x 5 and yFromBottom 5 on a view 800 high read row
     * 795. onActivity runs before it returns, so color is set by the time it is returned.
     */
    private fun pixel(scenario: ActivityScenario<Activity>, x: Int, yFromBottom: Int): Int {
        var color = 0
        scenario.onActivity {
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            color = bitmap.getPixel(x, view.height - yFromBottom)
        }
        return color
    }

    @Test
    fun u6FollowSystemOffDarkOnChangesColoursAndSurvivesANewApp() {
        val screen = openFromMyself("Theme", SwitchThemeActivity::class.java)
        AppHost.awaitText(compose, "Follow system")
        // This sample is taken before any change and serves as the light-theme baseline for the
        // same pixel after the switch.
        val light = pixel(screen, 5, 5)
        assertFalse(CustomTheme.isInDarkTheme())
        // The Follow system toggle has no text of its own. It is found as the clickable node whose
        // parent also holds the label.
        compose.onNode(hasClickAction() and hasParent(hasAnyChild(hasText("Follow system")))).performClick()
        AppHost.awaitText(compose, "Dark")
        compose.onNodeWithText("Dark").performClick()
        // Waits first for the theme flag, then for Compose to go idle, so the second sample is
        // drawn with the new colours.
        await { CustomTheme.isInDarkTheme() }
        compose.waitForIdle()
        val dark = pixel(screen, 5, 5)
        assertTrue("background $light -> $dark", light != dark)
        // A new App reads its preferences afresh.
        assertEquals(ThemeType.DARK.type, AppPreferencesHelper(AppHost.app).themeType.value)
    }

    @Test
    fun p1InvestmentPreferencesSavedAndShownOnReopening() {
        openFromMyself("Investment preferences", InvestmentActivity::class.java)
        AppHost.awaitText(compose, "Risk")
        // One option from each group. The last two are the ones that need the extra scroll below.
        val choices = listOf("\$10K-\$30K", "COIN-M futures", "Spot", "ETH/USDT", "200%-400%", "High risk")
        // No test ever picks this amount, so its colour is the baseline for an unselected option.
        val unselected = compose.onNodeWithText("\$5K-\$10K").textColor()
        choices.forEachIndexed { i, choice ->
            // The last rows sit under the Cancel/Confirm bar until the form is scrolled to its end.
            if (i == 4) compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Risk appetite"))).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10_000f) }
            compose.onNodeWithText(choice).performScrollTo().performClick()
        }
        compose.onNodeWithText("Confirm").performClick()
        // The save finishes asynchronously after Confirm. The test polls until investAmount holds
        // the picked value before comparing the whole map.
        await { AppHost.server.userSnapshot(email)["investPreference"] != null &&
            (AppHost.server.userSnapshot(email)["investPreference"] as Map<*, *>)["investAmount"] == 2L }
        assertEquals(
            mapOf("investAmount" to 2L, "pairs" to listOf(2L), "returnPreference" to 2L, "riskAppetite" to 3L, "transactionType" to listOf(2L, 3L)),
            AppHost.server.userSnapshot(email)["investPreference"])
        // Closes the investment screen, which is the last scenario, so that reopening it goes
        // through the menu and reloads the saved choices.
        scenarios.removeLast().close()
        openFromMyself("Investment preferences", InvestmentActivity::class.java)
        AppHost.awaitText(compose, "Risk")
        // Each saved choice must now be drawn in a colour other than the unselected one. Low risk,
        // the unpicked option next to High risk, must keep the unselected colour.
        choices.forEach { assertTrue(it, compose.onNodeWithText(it).textColor() != unselected) }
        assertEquals(unselected, compose.onNodeWithText("Low risk").textColor())
    }

    @Test
    fun investmentWithAnUnselectedGroupSendsNothing() {
        val screen = openFromMyself("Investment preferences", InvestmentActivity::class.java)
        AppHost.awaitText(compose, "Risk")
        // Compared with the full run above, COIN-M futures and High risk are left out, so the risk
        // group has nothing picked.
        listOf("\$10K-\$30K", "Spot", "ETH/USDT", "200%-400%").forEach { compose.onNodeWithText(it).performScrollTo().performClick() }
        compose.onNodeWithText("Confirm").performClick()
        // The server and the screen are given a second to react. Then the test checks that no
        // amount was stored and that the activity is still open, which shows that Confirm was
        // refused.
        AppHost.idle(1_000)
        assertEquals(null, (AppHost.server.userSnapshot(email)["investPreference"] as Map<*, *>)["investAmount"])
        screen.onActivity { assertFalse(it.isFinishing) }
    }

    @Test
    fun w1HelpOpensTheWebPageWithItsUrlAndTitle() {
        val screen = openFromMyself("Help", WebViewActivity::class.java)
        await { compose.onAllNodes(hasText("Help")).fetchSemanticsNodes().size == 2 } // the menu's and the page's title
        var url: String? = null
        // Finds the WebView in the window's view tree and reads the last URL that Robolectric's
        // shadow recorded being loaded into it.
        screen.onActivity { url = shadowOf(findWebView(it.window.decorView)).lastLoadedUrl }
        assertEquals("https://help.appmaker.example", url)
        // The page gets the session's token and language as cookies.
        val cookies = android.webkit.CookieManager.getInstance().getCookie(".webapp.example")
        // The expected token is whatever sign-in stored in preferences, so this checks that the
        // session's own token is passed on.
        assertTrue(cookies, cookies.contains("token=${AppPreferencesHelper(AppHost.app).getToken()}") && cookies.contains("meldevia_lang_locale=en"))
    }

    /**
     * Depth-first search that returns the first WebView found in child order, or null when the
     * tree holds none.
     */
    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun n1NewPushTokenReachesTheStandInAndAMessageShowsANotification() {
        signIn()
        // Building the service through Robolectric runs its onCreate before the callbacks below
        // are called directly.
        val service = Robolectric.buildService(MyFireBaseMessagingService::class.java).create().get()
        service.onNewToken("tok-$email")
        // The new token reaches the server asynchronously, so the test polls the user's pushTokens
        // list for it.
        await { (AppHost.server.userSnapshot(email)["pushTokens"] as List<*>).contains("tok-$email") }
        // The title and body travel under the notification keys of a RemoteMessage bundle. The app
        // must turn them into a visible notification.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m1")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Order filled")
            putString("gcm.n.body", "BTC/USDT bought")
        }))
        val manager = AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails when no notification was posted and also when more than one was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Order filled", shadowOf(shown).contentTitle)
        assertEquals("BTC/USDT bought", shadowOf(shown).contentText)
    }
}

/*
 * Builds the intent a Dynamic Link opens LoginActivity with and starts the activity through a
 * Robolectric ActivityController. It then polls the server's agent exposures for the invite code.
 * The first test checks that the code and agent token stored in preferences match the single
 * report. The second test replays the link and a six-character code through newIntent and checks
 * that neither adds a report.
 */
package com.meldevia.android.ui.login

import android.content.Intent
import android.net.Uri
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.meldevia.android.testing.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** A4: an invite link opens the login screen; its invitedCode is reported to the stand-in. */
@RunWith(AndroidJUnit4::class)
class InviteLinkJobTest {

    /**
     * Kept so tearDown can drive the activity through its lifecycle to destroy; it stays null if a
     * test fails before setup.
     */
    private var login: ActivityController<LoginActivity>? = null

    @Before
    fun prepare() = AppHost.prepare()

    @After
    fun tearDown() {
        // Pause, stop and destroy run in lifecycle order; the safe calls skip all three when no
        // activity was built.
        login?.pause()?.stop()?.destroy()
        AppHost.finish()
    }

    /**
     * The intent a Dynamic Link opens the app with: the deep link as data, and the link's data as
     * the Dynamic Links library puts it in the intent (read without asking Google's service).
     */
    private fun linkIntent(code: String): Intent {
        val deepLink = "https://example.com/invite?invitedCode=$code"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink), AppHost.app, LoginActivity::class.java)
        val data = DynamicLinkData("https://example.page.link/i$code", deepLink, 0, System.currentTimeMillis(), null, null)
        // The link data is stored under the extra key the Dynamic Links library reads, so the app
        // gets it from the intent alone.
        SafeParcelableSerializer.serializeToIntentExtra(data, intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        return intent
    }

    /** The exposures the stand-in recorded for a code, once the app's request has had time to arrive. */
    private fun exposures(code: String, wait: Boolean): List<Map<String, Any>> {
        // With wait, polling stops at the first match or after 10 s; without it, it always runs
        // the full 1 s, so late reports are still counted.
        val end = System.currentTimeMillis() + if (wait) 10_000 else 1_000
        var found = emptyList<Map<String, Any>>()
        while (System.currentTimeMillis() < end && (found.isEmpty() || !wait)) {
            AppHost.idle(50)
            found = AppHost.server.agentExposures().filter { it["invitedCode"] == code }
            Thread.sleep(20)
        }
        return found
    }

    @Test
    fun inviteLinkReportsTheCode() {
        // The value is always a five-digit code from 10000 to 99999; for example, 123456 % 90000 =
        // 33456, plus 10000 gives 43456.
        val code = "${System.nanoTime() % 90_000 + 10_000}"
        login = Robolectric.buildActivity(LoginActivity::class.java, linkIntent(code)).setup()

        // single() asserts that exactly one exposure was recorded for this code.
        val exposure = exposures(code, wait = true).single()
        val prefs = login!!.get().preferencesHelper
        assertEquals(code, prefs.getInviteCode())
        assertEquals(prefs.getAgentToken(), exposure["agentToken"])
        assertEquals(1L, exposure["device"])
    }

    @Test
    fun repeatedOrLongCodesAreNotReported() {
        val code = "${System.nanoTime() % 90_000 + 10_000}"
        login = Robolectric.buildActivity(LoginActivity::class.java, linkIntent(code)).setup()
        // Waits for the first report before sending the repeats, so any later report would be a
        // second one.
        exposures(code, wait = true)
        // The same link again (onNewIntent), then a six-character code: stored, not reported.
        login!!.newIntent(linkIntent(code))
        // Appending "9" makes a six-character code.
        login!!.newIntent(linkIntent("${code}9"))

        assertEquals(1, exposures(code, wait = false).size)
        assertEquals(0, exposures("${code}9", wait = false).size)
        // The six-character code still replaces the stored invite code even though it is not
        // reported.
        assertEquals("${code}9", login!!.get().preferencesHelper.getInviteCode())
    }
}

/*
 * Harness for the Robolectric UI tests. It starts StubServer lazily, stores its address as the
 * app's API base URL, and restarts ARouter on the current App. Its helpers poll by mixing real
 * sleeps, for the network threads, with runs of the paused main looper. prepare() comes before any
 * screen opens and finish() at a test's end; in between, the helpers open started intents, wait
 * for text, a quiet network or closed dialogs, sign in, and save screenshots. RealTimeClock,
 * registered with Espresso once per JVM, keeps the looper clock and Compose's dispatcher moving
 * while Compose waits for idle.
 */
package com.meldevia.android.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import com.alibaba.android.arouter.launcher.ARouter
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.geetest.captcha.GTCaptcha4Client
import com.meldevia.android.App
import com.meldevia.android.di.ExternalLibAppModule
import com.meldevia.stubs.server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedSystemClock

/**
 * What the host does for the app under Robolectric: the backend stand-in on 127.0.0.1 with the
 * app's base-URL setting pointed at it, and following the intents the app starts, as Android would.
 */
object AppHost {
    /**
     * Lazy: the first access starts StubServer, and that one server then serves every later test
     * of the JVM.
     */
    val server: StubServer by lazy { StubServer().start() }

    /**
     * A getter, so each read returns the application of the current test rather than one cached
     * earlier.
     */
    val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * Call before the first screen opens: Retrofit reads the setting when it is first built.
     * ARouter keeps static state (its context, its tables) across the tests of one JVM, and its
     * init does nothing once done: a test that ran App before this one (without destroying ARouter)
     * would leave it starting activities from that test's App. So it is started afresh on this
     * test's App, as App.onCreate does.
     */
    fun prepare() {
        // openDebug comes first because ARouter's destroy only acts in debug mode.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        // registerRoutes is not public, so it is invoked by reflection; it runs before init, in
        // the same order App.onCreate uses.
        App::class.java.getDeclaredMethod("registerRoutes").apply { isAccessible = true }.invoke(app)
        ARouter.init(app)
        // commit writes synchronously, so the base URL is stored by the time prepare returns.
        app.getSharedPreferences(ExternalLibAppModule.PREF_API_CONFIG, Context.MODE_PRIVATE).edit()
            .putString(ExternalLibAppModule.PREF_KEY_BASE_URL, server.baseUrl()).commit()
        // Moves the clock's reference point to now, so the first idle check does not advance the
        // looper by time spent before this test.
        RealTimeClock.last = System.nanoTime()
        // The check keeps a single registration across all tests of the JVM.
        if (RealTimeClock !in IdlingRegistry.getInstance().resources) IdlingRegistry.getInstance().register(RealTimeClock)
    }

    /**
     * Compose hands work to the main thread through one static dispatcher, which posts its callback
     * (a message and a frame callback) once and takes more work only after that ran. Robolectric
     * drops what is still queued on the main looper when a test ends: a callback dropped so leaves
     * the dispatcher waiting for ever, and Compose never idle in the next test of this JVM. So when
     * the dispatcher waits for a callback that is no longer queued, the callback is run here.
     */
    private fun restartComposeDispatcher() {
        // The Main context's interceptor is the one static dispatcher; its private state is read
        // by reflection.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // The values come in dispatcherFields' order: the callback, its handler, then the
        // scheduled flag.
        val (callback, handler, scheduled) = dispatcherFields.map { it.get(dispatcher) }
        if (scheduled == true && !(handler as Handler).hasCallbacks(callback as Runnable)) {
            (callback as Choreographer.FrameCallback).doFrame(System.nanoTime())
        }
    }

    /**
     * Looked up once; if AndroidUiDispatcher's private field names differ, getDeclaredField throws
     * NoSuchFieldException.
     */
    private val dispatcherFields by lazy {
        listOf("dispatchCallback", "handler", "scheduledTrampolineDispatch")
            .map { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true } }
    }

    /**
     * On a device the main looper's clock runs while a test waits for Compose to be idle; under
     * Robolectric it stands still, so a spinner (an endless animation) that a delay on the main
     * looper ends would keep Compose busy for ever. Compose asks Espresso's idling resources on each
     * turn of its wait (the first at a test's start): this one moves the main looper's clock on by
     * the real time gone since (the wait runs what then falls due), and restarts Compose's dispatcher
     * if a test's end dropped its callback.
     */
    private object RealTimeClock : IdlingResource {
        /**
         * Nanosecond mark up to which the looper clock has been advanced.
         */
        var last = System.nanoTime()
        override fun getName() = "main looper clock at real time"
        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
        override fun isIdleNow(): Boolean {
            // The dispatcher is only restarted when Compose asks from the main thread, where the
            // dispatcher's work runs.
            if (Looper.myLooper() == Looper.getMainLooper()) restartComposeDispatcher()
            // Whole milliseconds only, and last moves on by exactly those: after 2.7 ms the looper
            // advances 2 ms, and the 0.7 ms left counts toward the next call.
            val millis = (System.nanoTime() - last) / 1_000_000
            if (millis > 0) {
                last += millis * 1_000_000
                ShadowPausedSystemClock.advanceBy(millis, TimeUnit.MILLISECONDS)
            }
            // Always idle: this resource only moves the clock and never holds up Compose's wait.
            return true
        }
    }

    /**
     * Ends a test: closes its screens (the last opened first) and destroys ARouter; what closing
     * posted runs here, and a few frames, before Robolectric drops the main looper's queue.
     */
    fun finish(vararg scenarios: ActivityScenario<*>?) {
        // Reversed so that screens opened last, on top, close first; null scenarios are skipped.
        scenarios.reversed().forEach { it?.close() }
        // Runs what closing posted before ARouter is torn down.
        idle()
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        idle(100)
    }

    /** Runs the main looper (and what it posts) for the given time. */
    fun idle(millis: Long = 0) {
        // idleFor advances the clock and runs what falls due; idle then runs whatever those tasks
        // posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits (network on a real thread, the main looper here) until the app starts an activity. */
    fun awaitStarted(timeoutMillis: Long = 10_000): Intent {
        // Each pass runs 50 ms of looper time, then sleeps 20 ms of real time so network threads
        // can answer; past the end, error throws.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            idle(50)
            nextStarted()?.let { return it }
            Thread.sleep(20)
        }
        error("no activity started within $timeoutMillis ms")
    }

    /** The next activity the app starts, from a Compose screen (recomposition runs on the test's frame clock, so Compose is idled too). */
    fun awaitStarted(compose: ComposeTestRule): Intent {
        var intent: Intent? = null
        // The intent is kept when found, since nextStarted removes it from Robolectric's record
        // and a second call would miss it.
        await(compose) { intent = nextStarted(); intent != null }
        return intent!!
    }

    /** Polls a condition, running the main looper (and Compose) between its checks. */
    fun await(compose: ComposeTestRule, condition: () -> Boolean) = compose.waitUntil(10_000) { idle(50); condition() }

    /** Opens the activity of an intent the app started, as Android would. */
    fun <A : Activity> open(intent: Intent): ActivityScenario<A> = ActivityScenario.launch<A>(intent).also { idle() }

    /** Polls (network on real threads, the main looper here) until a text is on screen. */
    fun awaitText(compose: ComposeTestRule, text: String, timeoutMillis: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMillis
        // fetchSemanticsNodes gives an empty list instead of failing, so the loop can poll;
        // substring matching also finds the text inside longer strings.
        while (compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown within $timeoutMillis ms" }
            idle(50)
            Thread.sleep(20)
        }
    }

    /**
     * Waits, as a user would before the next tap, until the app's requests have stopped for a while
     * (the replies re-lay the screen out, and a tap's handler that a re-laid item drops is lost).
     */
    fun awaitQuiet(compose: ComposeTestRule, quietMillis: Long = 700, timeoutMillis: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMillis
        // With the defaults, the loop ends on the first pass after the server has had no request
        // for 700 ms, or fails after 10 s.
        do {
            check(System.currentTimeMillis() < end) { "requests kept coming for $timeoutMillis ms" }
            idle(50)
            compose.waitForIdle()
            Thread.sleep(20)
        } while (!server.quietFor(quietMillis))
    }

    /**
     * Polls until the dialogs are gone: a sheet closes with an animation on the main looper, and
     * its dismiss callback (which may clear what the screen has selected) runs after that.
     */
    fun awaitDialogsClosed(compose: ComposeTestRule, timeoutMillis: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMillis
        // runOnIdle reads the shown dialogs on the main thread after Compose has settled.
        while (compose.runOnIdle { ShadowDialog.getShownDialogs().any { it.isShowing } }) {
            check(System.currentTimeMillis() < end) { "a dialog still open after $timeoutMillis ms" }
            idle(50)
            Thread.sleep(20)
        }
        idle()
    }

    /**
     * Signs a user of the stand-in in through the real login screen (opened by its route, as
     * Splash does) and returns the intent of the main screen the app then starts.
     */
    fun signIn(compose: ComposeTestRule, email: String, password: String): Intent {
        // The captcha answer is preset to SUCCESS so the login tap gets past the captcha.
        GTCaptcha4Client.answer = GTCaptcha4Client.Answer.SUCCESS
        // Under Robolectric the route only records the started intent; open then launches it as a
        // scenario.
        ARouter.getInstance().build("/atp/login").navigation()
        val login = open<Activity>(nextStarted()!!)
        compose.onNodeWithTag("E-mail").performTextInput(email)
        compose.onNodeWithTag("Password").performTextInput(password)
        compose.onNodeWithTag("Log in").performClick()
        // The login screen is closed once the main screen's intent is captured; the caller opens
        // that intent.
        return awaitStarted().also { login.close() }
    }

    /** On the main screen: opens the Me tab and waits until it has loaded. */
    fun showMyself(compose: ComposeTestRule) {
        // Waits for the tab label so the click finds a node.
        awaitText(compose, "Me")
        compose.onNodeWithText("Me").performClick()
        // Loaded when its account count shows (its replies re-lay the page out: one arriving
        // mid-tap would move a row away).
        await(compose) { compose.onAllNodes(hasText("Accounts connected") and hasText("0")).fetchSemanticsNodes().isNotEmpty() }
        awaitQuiet(compose)
    }

    /** Saves the activity's window as target/screenshots/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing on a window that has not been measured
        // yet.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The screenshot.dir system property overrides the default folder; mkdirs creates the
        // folder if it is missing.
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        // PNG ignores the quality value of 100; use closes the stream even if compress throws.
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}

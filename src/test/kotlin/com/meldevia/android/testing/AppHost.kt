package com.meldevia.android.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.geetest.captcha.GTCaptcha4Client
import com.meldevia.android.App
import com.meldevia.android.di.ExternalLibAppModule
import com.meldevia.stubs.server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/**
 * What the host does for the app under Robolectric: the backend stand-in on 127.0.0.1 with the
 * app's base-URL setting pointed at it, and following the intents the app starts, as Android would.
 */
object AppHost {
    val server: StubServer by lazy { StubServer().start() }

    val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * Call before the first screen opens: Retrofit reads the setting when it is first built.
     * ARouter keeps static state (its context, its tables) across the tests of one JVM, and its
     * init does nothing once done: a test that ran App before this one (without destroying ARouter)
     * would leave it starting activities from that test's App. So it is started afresh on this
     * test's App, as App.onCreate does.
     */
    fun prepare() {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        App::class.java.getDeclaredMethod("registerRoutes").apply { isAccessible = true }.invoke(app)
        ARouter.init(app)
        app.getSharedPreferences(ExternalLibAppModule.PREF_API_CONFIG, Context.MODE_PRIVATE).edit()
            .putString(ExternalLibAppModule.PREF_KEY_BASE_URL, server.baseUrl()).commit()
    }

    /** Runs the main looper (and what it posts) for the given time. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits (network on a real thread, the main looper here) until the app starts an activity. */
    fun awaitStarted(timeoutMillis: Long = 10_000): Intent {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            idle(50)
            nextStarted()?.let { return it }
            Thread.sleep(20)
        }
        error("no activity started within $timeoutMillis ms")
    }

    /** Opens the activity of an intent the app started, as Android would. */
    fun <A : Activity> open(intent: Intent): ActivityScenario<A> = ActivityScenario.launch<A>(intent).also { idle() }

    /** Polls (network on real threads, the main looper here) until a text is on screen. */
    fun awaitText(compose: ComposeTestRule, text: String, timeoutMillis: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown within $timeoutMillis ms" }
            idle(50)
            Thread.sleep(20)
        }
    }

    /**
     * Signs a user of the stand-in in through the real login screen (opened by its route, as
     * Splash does) and returns the intent of the main screen the app then starts.
     */
    fun signIn(compose: ComposeTestRule, email: String, password: String): Intent {
        GTCaptcha4Client.answer = GTCaptcha4Client.Answer.SUCCESS
        ARouter.getInstance().build("/atp/login").navigation()
        val login = open<Activity>(nextStarted()!!)
        compose.onNodeWithTag("E-mail").performTextInput(email)
        compose.onNodeWithTag("Password").performTextInput(password)
        compose.onNodeWithTag("Log in").performClick()
        return awaitStarted().also { login.close() }
    }

    /** Saves the activity's window as target/screenshots/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}

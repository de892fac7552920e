/*
 * Launches the real app under Robolectric from SplashActivity and walks its own navigation to the
 * next screen it starts. AppHost supplies the server, the intent of each started activity
 * (awaitStarted) and the scenario that opens it (open). For each screen it passes the activity to
 * show(), which saves a screenshot and prints the activity class. The Compose texts, tags and
 * inputs that show() prints are collected by screenScreen reading first via screenTexts(). The
 * SDK_INT override and AppHost.prepare() must run before the splash launch, because the app reads
 * both while starting.
 */
package com.meldevia.android.testing

import android.app.Activity
import android.os.Build
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.ui.splash.SplashActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * The start command (not a test of a job): runs the app in its host, from its start.
 *
 *     mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Starts the backend stand-in on a free 127.0.0.1 port, points the app's base-URL setting at it,
 * creates App and launches SplashActivity, follows the app's own navigation to the login screen,
 * prints what each screen shows and saves a PNG of each under app/target/screenshots/.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * An empty compose rule launches no activity of its own, so it attaches to whichever Compose
     * activity the scenarios below start.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        // ARouter's destroy() only takes effect in debug mode, so debug is switched on first; the
        // router's static state is then reset before the next test class starts the app again.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    @Test
    fun start() {
        // The host's part: on SDK 35 Robolectric's splash screen never calls the exit listener;
        // SDK_INT 30 lets androidx' compat splash path run, as on a pre-31 device.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        // Runs after the SDK_INT override and before any activity is launched, so the app starts
        // against the prepared server and settings.
        AppHost.prepare()
        println("stand-in: ${AppHost.server.baseUrl()}")

        // The splash scenario stays open, through use, until the login scenario inside it has been
        // shown and closed.
        ActivityScenario.launch(SplashActivity::class.java).use { splash ->
            splash.onActivity { show(it, "1-splash", emptyList()) }
            // Blocks until the splash navigates and returns the intent it started; that intent,
            // not a hard-coded class, decides which screen comes second.
            val next = AppHost.awaitStarted()
            println("splash started: ${next.component?.className}")
            // Launches exactly the intent the splash produced, so extras set by the splash reach
            // the next screen unchanged.
            AppHost.open<Activity>(next).use { login ->
                AppHost.idle(500)
                // The texts are read before onActivity so that show() prints them next to the
                // screenshot of the same screen.
                val texts = screenTexts()
                login.onActivity { show(it, "2-login", texts) }
            }
        }
    }

    /** Every text, edit text and test tag of the Compose tree on screen. */
    private fun screenTexts(): List<String> =
        compose.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node ->
                val c = node.config
                // Each node adds up to four kinds of line, always in the order tag, texts, input,
                // non-empty descriptions; for example, a button tagged "login" with text "Log in"
                // gives "[tag] login" then "[text] Log in". A node with none of these adds
                // nothing.
                listOfNotNull(c.getOrNull(SemanticsProperties.TestTag)?.let { "[tag] $it" }) +
                    c.getOrNull(SemanticsProperties.Text).orEmpty().map { "[text] $it" } +
                    listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.let { "[input] '$it'" }) +
                    c.getOrNull(SemanticsProperties.ContentDescription).orEmpty().filter { it.isNotEmpty() }.map { "[image] $it" }
            }

    /**
     * Saves the screenshot first, so the PNG path it prints is the file written for this screen
     * name; for the splash the text list is empty and only the class and path are printed.
     */
    private fun show(activity: Activity, name: String, texts: List<String>) {
        val file = AppHost.screenshot(activity, name)
        println("== screen $name: ${activity.javaClass.name}")
        texts.forEach { println("   $it") }
        println("   png: ${file.absolutePath}")
    }
}

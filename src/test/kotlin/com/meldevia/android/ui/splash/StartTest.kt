package com.meldevia.android.ui.splash

import android.os.Build
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meldevia.android.App
import com.meldevia.android.testing.AppHost
import com.meldevia.android.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers

/** START: the app starts (App, then the launcher SplashActivity) and goes on to the login route. */
@RunWith(AndroidJUnit4::class)
class StartTest {

    @After
    fun tearDown() {
        AppHost.finish()
    }

    @Test
    fun splashOpensLogin() {
        // The host's part: on SDK 35 Robolectric's platform splash screen never calls the exit
        // listener, so SplashActivity would wait forever. SDK_INT 30 makes androidx' compat
        // splash path run, which does call it (as a pre-31 device would).
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        assertTrue(AppHost.app is App)
        AppHost.prepare()

        ActivityScenario.launch(SplashActivity::class.java).use {
            val started = AppHost.awaitStarted()
            assertEquals(LoginActivity::class.java.name, started.component?.className)
            // The splash is done: Back from the login screen does not return to it.
            it.onActivity { splash -> assertTrue(splash.isFinishing) }
        }
    }

    @Test
    fun welcomeOpensLoginAndFinishes() {
        AppHost.prepare()
        ActivityScenario.launch(WelcomeActivity::class.java).use {
            assertEquals(LoginActivity::class.java.name, AppHost.awaitStarted().component?.className)
            it.onActivity { welcome -> assertTrue(welcome.isFinishing) }
        }
    }
}

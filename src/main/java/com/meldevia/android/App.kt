package com.meldevia.android

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.util.AppUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The Application: root of the Hilt graph (Hilt_App), AppUtils' context, ARouter's route tables,
 * and the default FirebaseApp (Crashlytics, Dynamic Links, Messaging), configured in code with
 * placeholder ids: no Firebase project is reached from here.
 */
@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        AppUtils.get().init(this)
        registerRoutes()
        ARouter.init(this)
        // One default FirebaseApp per process; a host that creates App again in the same process
        // (one Robolectric test after another) keeps the first.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("AIzaSy000000000000000000000000000000000")
                    .setProjectId("meldevia-local")
                    .build()
            )
        }
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, or through the code the
     * arouter-register build plugin adds to LogisticsCenter. Neither exists on a JVM host, so the
     * tables (ARouter's own and the app's, com.alibaba.android.arouter.routes) are registered here
     * the way that plugin's code does, before init looks its services up.
     */
    private fun registerRoutes() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        listOf("ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Providers\$\$arouterapi", "ARouter\$\$Root\$\$app")
            .forEach { register.invoke(null, "com.alibaba.android.arouter.routes.$it") }
    }

    companion object {
        /** Work that outlives any screen (e.g. a sign-in's follow-up calls). */
        val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}

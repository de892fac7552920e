package com.meldevia.android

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
        ARouter.init(this)
        FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("AIzaSy000000000000000000000000000000000")
                .setProjectId("meldevia-local")
                .build()
        )
    }

    companion object {
        /** Work that outlives any screen (e.g. a sign-in's follow-up calls). */
        val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}

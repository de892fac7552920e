/*
 * Extension helpers shared across the app. They turn LiveData and lifecycle events into Compose
 * state, walk Context wrappers to an Activity, and read values from one private preferences file.
 * They also cover haptics, navigation, launching other apps and RSA encryption. Coroutine work
 * goes through launchX, and LaunchedEffectX wraps it so that composition-scoped effects get its IO
 * dispatch and error reporting. Several readers use the same preferences file name and keys, so
 * those strings must stay in step with whatever writes them.
 */
package com.meldevia.android.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.meldevia.android.ui.base.exc
import com.meldevia.android.ui.theme.CustomTheme
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun <T> MutableLiveData<T>.observeAsMutableState(initial: T): MutableState<T> {
    // Reads come from the observed LiveData. Writes go back into the LiveData, and its next
    // emission then updates this state.
    val state = observeAsState(initial)
    return MutableStateAdapter(state) {
        try {
            // LiveData.setValue throws when called off the main thread. That failure is only
            // logged, and the write is dropped.
            this.value = it
        } catch (e: Exception) {
            Log.d("MutableStateAdapter", "err", e)
        }
    }
}

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(this, object : Observer<T> {
        override fun onChanged(t: T) {
            // Null emissions are skipped, so action only ever receives non-null values.
            t?.let(action)
        }
    })
}

fun <T> LifecycleOwner.observeEvent(
    liveData: LiveData<SingleEvent<T>>,
    action: (SingleEvent<T>) -> Unit
) {
    liveData.observe(this, object : Observer<SingleEvent<T>> {
        override fun onChanged(t: SingleEvent<T>) {
            t?.let(action)
        }
    })
}

@Composable
fun LifecycleOwner.observeAppState(): State<Lifecycle.Event> {
    // ON_ANY stands in until the first real lifecycle event arrives.
    val appState = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event ->
            appState.value = event
        }
        // Adding an observer replays the events up to the owner's current state, so the value
        // moves past ON_ANY straight away. onDispose removes the observer when the effect leaves
        // composition or the owner changes.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    return appState
}

/**
 * Returns the same instance typed as LiveData; no copy is made.
 */
fun <T> MutableLiveData<T>.asImmutable(): LiveData<T> = this

fun Context.findActivity(): Activity {
    var context = this
    // The loop stops at the first context that is not a wrapper, such as an application base
    // context, and then throws.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("no activity")
}

inline fun <reified T> Context.findActivityOfType(): T {
    var context = this
    while (context is ContextWrapper) {
        // Because T is reified, the check works for any type, for example an interface the
        // Activity implements, not just Activity.
        if (context is T) return context as T
        context = context.baseContext
    }
    throw IllegalStateException("no activity")
}

fun Context.getToken(): String? {
    val prefs = getSharedPreferences("MvvmKotlin_JetpackCompose_pref", Context.MODE_PRIVATE)
    return prefs.getString("PREF_KEY_ACCESS_TOKEN", null)
}

fun Context.getLangStr(): String {
    val prefs = getSharedPreferences("MvvmKotlin_JetpackCompose_pref", Context.MODE_PRIVATE)
    // Falls back to "en" when the key is missing; the elvis operator covers the nullable return.
    return prefs.getString("PREF_KEY_LANGUAGE", "en") ?: "en"
}


fun Context.userLoginIn(): Boolean {
    val prefs = getSharedPreferences("MvvmKotlin_JetpackCompose_pref", Context.MODE_PRIVATE)
    val loggedInMode = prefs.getInt(
        "PREF_KEY_USER_LOGGED_IN_MODE",
        LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type
    )
    // A missing key reads as logged out and returns false. Any other stored mode counts as logged
    // in.
    return loggedInMode != LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type
}

fun Context.getVibrator(): Vibrator {
    // VibratorManager exists only from API 31; older versions use the single vibrator service.
    return if (Build.VERSION.SDK_INT >= 31) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}


// Runs block on IO unless mainThread is set; failures other than cancellation go to Crashlytics.
fun CoroutineScope.launchX(mainThread: Boolean = false, block: suspend () -> Unit) {
    launch(exc) {
        try {
            if (mainThread) {
                block.invoke()
            } else {
                withContext(Dispatchers.IO) {
                    block.invoke()
                }
            }
        } catch (e: Exception) {
            // Cancellation is not reported; the coroutine just ends.
            if (e is CancellationException) return@launch
            // The stored user id, or "-1" when none is stored, is attached to the report before
            // the exception is recorded.
            val preference = AppUtils.get().appContext.getSharedPreferences(
                "MvvmKotlin_JetpackCompose_pref",
                Context.MODE_PRIVATE
            ).getString("PREF_KEY_CURRENT_USER_ID", "-1")
            preference?.let {
                Firebase.crashlytics.setUserId(it)
            }
            Firebase.crashlytics.recordException(e)
        }
    }
}

@Composable
fun LaunchedEffectX(key: Any?, block: suspend CoroutineScope.() -> Unit) {
    LaunchedEffect(key1 = key) {
        // The block's receiver is the LaunchedEffect scope, so it is cancelled when the key
        // changes. The block body itself runs on IO through launchX.
        launchX { this.block() }
    }
}

@Composable
fun LaunchedEffectX(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) {
    LaunchedEffect(key1 = key1, key2 = key2) {
        launchX { this.block() }
    }
}

fun getRes(light: Int, dark: Int): Int {
    return if (CustomTheme.isInDarkTheme()) dark else light
}

fun Context.inputVibrator(preInput: String, newInput: String) {
    // Only growing input vibrates: "ab" to "abc" vibrates, while "abc" to "ab" does not.
    if (newInput.length > preInput.length) {
        val vibrator = getVibrator()
        // Cancelling first stops rapid typing from queuing overlapping pulses.
        vibrator.cancel()
        // A 40 ms pulse at amplitude 5, on the platform's 1 to 255 scale.
        vibrator.vibrate(VibrationEffect.createOneShot(40, 5))
    }
}

fun Context.noticeVibrator() {
    val vibrator = getVibrator()
    vibrator.cancel()
    // A 50 ms pulse at amplitude 50, stronger than the input tick.
    vibrator.vibrate(VibrationEffect.createOneShot(50, 50))
}

fun NavHostController.navigateTo(route: String) = navigate(route) {
    // Popping to the start destination with saved state, plus singleTop and restoreState, lets
    // repeated route switches keep one back stack per route.
    popUpTo(graph.findStartDestination().id) {
        saveState = true
    }
    launchSingleTop = true
    restoreState = true
}

fun openApp(
    context: Context,
    packageName: String = "com.google.android.apps.authenticator2"
) {
    val intent = context.packageManager.getLaunchIntentForPackage(packageName)

    // A null intent means the package has no launchable activity. The store page opens instead,
    // first through the market scheme and then through the web URL if nothing handles that.
    if (intent == null) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: Exception) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    } else {
        try {
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            context.startActivity(intent)
        } catch (anfe: Exception) {
        }
    }

}

/**
 * Any failure to start the view intent, such as no handler for the URI, is ignored.
 */
fun Context.importGoogleAuth(uri: String){
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    } catch (anfe: Exception) {
    }
}

fun rsaEncrypt(str: String, pubKeyStr: String): String? {
    return try {
        // pubKeyStr must be Base64 of an X.509-encoded RSA key. PKCS#1 padding limits the input to
        // the key size minus 11 bytes, for example 245 bytes for a 2048-bit key. A bad key or a
        // longer input yields null.
        val decode = Base64.decode(pubKeyStr, Base64.NO_WRAP)
        val rsaPublicKey: RSAPublicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(decode)) as RSAPublicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey)
        val bytes = cipher.doFinal(str.toByteArray())
        Base64.encodeToString(bytes, Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }
}

suspend fun tryFinally(
    after: () -> Unit,
    block: suspend () -> Unit
) {
    try {
        // after runs exactly once on both paths. On failure it runs before the original throwable
        // is rethrown.
        block()
    } catch (t: Throwable) {
        after()
        throw t
    }
    after()
}

fun Context.changeLang() {
}

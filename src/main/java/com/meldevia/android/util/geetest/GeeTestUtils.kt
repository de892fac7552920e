/*
 * Wraps the captcha client. One factory builds a client initialised with the app's id, and geeTest
 * opens it with a tap debounce. The caller keeps the last-tap time and receives the new one back
 * through setLastClickTime.
 */
package com.meldevia.android.util.geetest

import android.content.Context
import android.util.Log
import com.geetest.captcha.GTCaptcha4Client

/**
 * The captcha shown before sign-in and before an e-mail code is sent.
 */
object GeeTestUtils {

    // The id the captcha service knows the app by.
    private const val CAPTCHA_ID = "meldevia-android"

    // A second tap within this time shows no second captcha.
    private const val CLICK_INTERVAL_MS = 1000L

    fun newGTCaptcha4Client(context: Context): GTCaptcha4Client =
        GTCaptcha4Client.getClient(context).init(CAPTCHA_ID)

    /**
     * Shows the captcha unless the last one started less than CLICK_INTERVAL_MS ago. onSuccess gets
     * the result of a passed captcha as JSON (lot_number, captcha_output, pass_token, gen_time); a
     * failed or closed captcha calls nothing.
     */
    fun geeTest(
        context: Context,
        client: GTCaptcha4Client,
        lastClickTime: Long,
        setLastClickTime: (Long) -> Unit,
        onSuccess: (String) -> Unit
    ) {
        val now = System.currentTimeMillis()
        // Example: taps at 10 000 and 10 600 ms differ by 600, under 1000, so the second one
        // returns and stores nothing; a tap at 11 000 ms passes.
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return
        }
        // Stored before the captcha opens, so taps made while it is showing count against the
        // interval.
        setLastClickTime(now)
        client
            .addOnSuccessListener { status, response ->
                if (status) onSuccess(response)
            }
            .addOnFailureListener { error ->
                Log.d("GeeTest", "captcha failed: $error")
            }
            .verifyWithCaptcha()
    }
}

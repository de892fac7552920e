/*
 * Activity result contract that launches the shared Google sign-in intent and turns the returned
 * Intent into the account's ID token, or null if sign-in fails.
 */
package com.meldevia.android.util

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

class LoginWithGoogle : ActivityResultContract<Unit, String?>() {

    private val TAG = "LoginWithGoogle"

    override fun createIntent(context: Context, input: Unit): Intent {
        val signInIntent = LoginUtils.googleLoginClient(context).signInIntent
        return signInIntent
    }

    /**
     * resultCode is ignored; a failed sign-in makes getResult throw ApiException, which is caught,
     * and null is returned.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        try {
            val account = task.getResult(ApiException::class.java)
            return account?.idToken
        } catch (e: Exception) {
            Log.e(TAG, "parseResult: ", e)

        }
        return null

    }

}

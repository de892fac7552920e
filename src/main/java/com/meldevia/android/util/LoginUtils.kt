/*
 * Builds Google sign-in clients and validates user input with precompiled regexes.
 * googleLoginClient is shared by googleLogOut and by the LoginWithGoogle contract, so both always
 * use the same sign-in options. The validators cover emails (by pattern and by a blocked-domain
 * list), passwords, integer and decimal strings, and six-digit codes.
 */
package com.meldevia.android.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.tasks.await

object LoginUtils {

    private const val TAG = "LoginUtils"

    /**
     * Asks for an ID token for the given web client id plus the email, and builds a fresh client
     * on each call.
     */
    fun googleLoginClient(context: Context): GoogleSignInClient {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, gso)
    }

    suspend fun googleLogOut(context: Context) {
        try {
            // await suspends until the signOut task finishes; any failure is logged and swallowed,
            // so the caller carries on either way.
            googleLoginClient(context).signOut().await()
        } catch (e: Exception) {
            Log.e(TAG, "googleLogOut: ", e)
        }
    }

    private val emailRegex =
        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$".toRegex()

    // 字母至少大小写各一个，数字至少一个，长度8-16
    private val passwordRegex = """^(?=.*[a-z])(?=.*[A-Z])(?=.*\d)[.\S]{8,16}${'$'}""".toRegex()


    private val strNumRegex =
        """^\d+$""".toRegex()//整数

    /**
     * Accepts "12", "12." and "12.5", but not ".5" or "-1".
     */
    private val strDoubleRegex =
        """^\d+(\.)?(\d+)?$""".toRegex()//小数

    /**
     * Allows at most 8 digits after the point, so "1.123456789" fails.
     */
    private val strDoubleRegex8 =
        """^\d+(\.)?(\d{0,8})?$""".toRegex()//小数,最多8位小数

    /**
     * Entries are matched with endsWith, case-sensitively, so an address whose letter case differs
     * from the entry is not blocked.
     */
    private val disableEmail = listOf(
        "sina.com",
        "sina.cn",
        "163.com",
        "qq.com",
        "126.com",
        "yeah.net",
        "139.com",
        "189.cn",
        "88.com",
        "sohu.com",
        "21CN.com",
        "foxmail.com",
        "hainan.com",
        "hainan.net",
        "sunmail.cn"
    )


    /**
     * contains acts as a full match here because emailRegex is anchored with ^ and $.
     */
    fun validEmail(
        email: String,
    ) = email.contains(emailRegex) && validEmailSuffix(email)

    private fun validEmailSuffix(email: String): Boolean {
        // Reached without @ only when called on its own, since emailRegex already requires @.
        if (!email.contains("@")) return true

        disableEmail.forEach {
            if (email.endsWith(it)) return false
        }

        return true
    }

    /**
     * Requires a lowercase letter, an uppercase letter and a digit within 8 to 16 non-whitespace
     * characters; "Abcdefg1" passes.
     */
    fun validPassword(
        password: String,
    ) = password.contains(passwordRegex)


    fun validNumberStr(str: String) = str.matches(strNumRegex)

    fun validDoubleStr(str: String) = str.matches(strDoubleRegex)

    fun validDoubleStr8(str: String) = str.matches(strDoubleRegex8)


    fun validEmailCode(it: String): Boolean {
        // The length check also rejects empty input, which isDigitsOnly alone would accept.
        return it.length == 6 && TextUtils.isDigitsOnly(it)
    }

}

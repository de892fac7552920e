/*
 * Sign-in click handler that revalidates both credentials from the shared states. Only when both
 * pass does it run the GeeTest step, and it forwards that step's result with the trimmed email and
 * password to the activity's view model.
 */
package com.meldevia.android.ui.login

import android.util.Log
import androidx.compose.runtime.MutableState
import com.meldevia.android.util.LoginUtils
import com.meldevia.android.util.geetest.GeeTestUtils
import com.geetest.captcha.GTCaptcha4Client
import kotlin.jvm.internal.Ref

internal class SignInClickHandler(
    private val activity: LoginActivity,
    private val gtCaptcha4Client: MutableState<GTCaptcha4Client>,
    private val lastClickTime: Ref.LongRef,
    private val emailState: MutableState<String>,
    private val emailValidState: MutableState<Boolean>,
    private val passwordState: MutableState<String>,
    private val passwordValidState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {

        // Both validity states are written before the check, so a failure in either field is
        // recorded even if that field never lost focus.
        setEmailValid(emailValidState, LoginUtils.validEmail(getEmail(emailState)))
        setPasswordValid(
            passwordValidState, LoginUtils.validPassword(getPassword(passwordState))
        )
        if (getEmailValid(emailValidState) && getPasswordValid(passwordValidState)) {
            // Passes the stored last-click time and a setter that writes back into the shared
            // LongRef, so the value carries over between clicks.
            GeeTestUtils.geeTest(
                activity,
                gtCaptcha4Client.value,
                lastClickTime.element,
                { lastClickTime.element = it }) {
                Log.d("res", "GeeTest: $it")
                // The email and password states are read when this callback runs, not at click
                // time, and are trimmed before they are sent.
                activity.viewModel.onSignInBtnClick(
                    getEmail(emailState).trim(), getPassword(passwordState).trim(), it
                )
            }
        }
    }
}

package com.meldevia.android.ui.login2fa

import android.text.TextUtils

/**
 * Validates a 2FA verification code.
 *
 * Checks that the string consists of only digits and has a length of exactly 6.
 *
 * @return `true` if the string is a valid 2FA verification code, `false` otherwise.
 */
fun String.validate2faVerificationCode(): Boolean {
    // isDigitsOnly returns true for an empty string, so only the length check rejects it.
    return TextUtils.isDigitsOnly(this)
            &&
            this.length == 6
}

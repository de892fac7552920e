/*
 * Checks that a verification code is exactly six digits.
 */
package com.meldevia.android.ui.loginipdetect

import android.text.TextUtils

/**
 * An empty string passes isDigitsOnly but fails the length check.
 */
internal fun String.validateIpDetectVerificationCode() =
    TextUtils.isDigitsOnly(this) && this.length == 6

/*
 * Login modes, each carrying an Int type code from 0 to 3.
 */
package com.meldevia.android.util

enum class LoggedInMode(val type: Int) {
    // 0.游客 1.google邮箱 2.FB邮箱, 3.邮箱
    LOGGED_IN_MODE_LOGGED_OUT(0),
    LOGGED_IN_MODE_GOOGLE(1),
    LOGGED_IN_MODE_FB(2),
    LOGGED_IN_MODE_EMAIL(3),
}

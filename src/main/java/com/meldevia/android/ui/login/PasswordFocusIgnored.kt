/*
 * No-op Boolean callback whose empty inline body ignores its value.
 */
package com.meldevia.android.ui.login

private inline fun passwordFocusIgnored(value: Boolean) {

}

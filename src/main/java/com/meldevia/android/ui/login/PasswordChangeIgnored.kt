/*
 * No-op string callback whose empty inline body discards each value.
 */
package com.meldevia.android.ui.login

@Suppress("NOTHING_TO_INLINE")
private inline fun passwordChangeIgnored(it: String) {
}

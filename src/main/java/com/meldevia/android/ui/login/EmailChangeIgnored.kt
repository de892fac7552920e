/*
 * No-op string callback whose empty inline body discards every value it is given.
 */
package com.meldevia.android.ui.login

@Suppress("NOTHING_TO_INLINE")
private inline fun emailChangeIgnored(it: String) {
}

/*
 * Exposes an invoke operator with an empty body, so calling it does nothing.
 */
package com.meldevia.android.ui.main.myself

internal object TopBackHeaderAction {

    operator fun invoke() {
    }
}

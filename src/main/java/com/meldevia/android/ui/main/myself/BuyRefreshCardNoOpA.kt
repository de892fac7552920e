/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.meldevia.android.ui.main.myself

object BuyRefreshCardNoOpA : () -> Unit {
    override fun invoke() {

    }

}

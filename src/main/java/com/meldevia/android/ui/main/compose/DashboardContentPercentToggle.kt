/*
 * Checked-change callback for the percent toggle that discards the new value.
 */
package com.meldevia.android.ui.main.compose

object DashboardContentPercentToggle : (Boolean) -> Unit {
    // Intentionally a no-op.
    override fun invoke(checked: Boolean) {

    }
}

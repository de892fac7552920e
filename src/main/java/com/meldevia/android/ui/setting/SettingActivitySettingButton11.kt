/*
 * Suspending helper that calls the given onCheck callback exactly once.
 */
package com.meldevia.android.ui.setting

internal suspend fun settingActivitySettingButton11(
    onCheck: suspend () -> Unit,
) {
    onCheck()
}

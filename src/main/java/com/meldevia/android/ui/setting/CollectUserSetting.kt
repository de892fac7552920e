/*
 * Reloads user settings each time the owner reaches RESUMED; repeatOnLifecycle suspends until the
 * owner is destroyed.
 */
package com.meldevia.android.ui.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun SettingActivity.collectUserSetting(owner: LifecycleOwner) {
    owner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
        viewModel.userSetting()
    }
}

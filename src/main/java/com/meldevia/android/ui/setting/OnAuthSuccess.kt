/*
 * Shows a success message and reloads user settings, ignoring the response data.
 */
package com.meldevia.android.ui.setting

import com.meldevia.android.data.network.model.RespData

fun SettingViewModel.onAuthSuccess(data: RespData<Any>?) {
    showMsgSuccess()
    userSetting()
}

/*
 * Handles the IP check switch: it vibrates, then asks the view model to toggle the check, ignoring
 * the new switch value.
 */
package com.meldevia.android.ui.setting

import android.content.Context
import com.meldevia.android.util.noticeVibrator

/*  ip核查开关 交互*/
class IpCheckCallback(
    private val context: Context, private val activity: SettingActivity
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        context.noticeVibrator()
        // 切换 ip 核查，不区分开关状态
        activity.viewModel.ipCheck { it.confirmSuccess() }
    }
}

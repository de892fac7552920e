/*
 * Handles the Google authenticator switch: every toggle vibrates first, then turning it on opens
 * the binding page, while turning it off asks the view model to close it.
 */
package com.meldevia.android.ui.setting

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.util.noticeVibrator

/*  谷歌验证码开关 交互*/
class AuthResultCallback(
    private val context: Context, private val activity: SettingActivity
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        context.noticeVibrator()
        // 开启 跳转 谷歌验证码绑定页面
        if (p1) {
            ARouter.getInstance().build("/atp/myself/security").navigation()
            return
        }

        // 关闭 谷歌验证码
        activity.viewModel.googleAuthClose { it.confirmSuccess() }
        return
    }
}

package com.meldevia.android.ui.main.myself

import com.alibaba.android.arouter.launcher.ARouter

/**
 * A no-argument callback that opens the "/atp/myself/settings" route through ARouter.
 */
object SettingsNavigation : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/atp/myself/settings").navigation()
    }
}

/*
 * A no-argument callback that navigates through ARouter to the "/atp/myself/investmentPreference"
 * route.
 */
package com.meldevia.android.ui.main.myself

import com.alibaba.android.arouter.launcher.ARouter

object InvestmentPreferenceNavigation : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/atp/myself/investmentPreference").navigation()
    }
}

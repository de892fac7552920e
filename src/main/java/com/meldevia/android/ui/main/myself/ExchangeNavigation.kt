/*
 * Opens the "/atp/myself/exchange" route through ARouter when invoked as a no-argument callback.
 */
package com.meldevia.android.ui.main.myself

import com.alibaba.android.arouter.launcher.ARouter

object ExchangeNavigation : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/atp/myself/exchange").navigation()
    }
}

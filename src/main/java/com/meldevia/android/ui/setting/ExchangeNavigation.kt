/*
 * Opens the exchange screen by its ARouter path without passing arguments.
 */
package com.meldevia.android.ui.setting

import com.alibaba.android.arouter.launcher.ARouter

fun navigateToExchange() {
    ARouter.getInstance().build("/atp/myself/exchange").navigation()
}

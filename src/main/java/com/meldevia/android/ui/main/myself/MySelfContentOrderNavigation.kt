package com.meldevia.android.ui.main.myself

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Navigates through ARouter to the orders route, passing the constructor's index as the "tabIndex"
 * int extra.
 */
class MySelfContentOrderNavigation(private val index: Int): () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/atp/myself/orders")
            .withInt("tabIndex", index)
            .navigation()
    }
}

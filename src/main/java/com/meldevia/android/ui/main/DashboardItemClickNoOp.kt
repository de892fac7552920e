/*
 * A single shared callback that ignores whatever route it receives.
 */
package com.meldevia.android.ui.main

/**
 * 默认的底部导航项点击回调，不做任何处理
 */
internal object DashboardItemClickNoOp : (String) -> Unit {
    override fun invoke(p1: String) {}
}

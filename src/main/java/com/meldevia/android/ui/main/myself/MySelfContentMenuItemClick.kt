package com.meldevia.android.ui.main.myself

/**
 * Adapts a MyItem into a no-argument callback that forwards to its onClick.
 */
internal class MySelfContentMenuItemClick(private val item: MyItem) : () -> Unit {
    override fun invoke() {
        item.onClick()
    }

}

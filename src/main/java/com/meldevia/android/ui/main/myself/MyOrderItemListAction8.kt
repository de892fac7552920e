/*
 * Supplies a no-argument callback whose invocation does nothing at all.
 */
package com.meldevia.android.ui.main.myself

object MyOrderItemListAction8: ()->Unit {
    override fun invoke() {
        onInvoke()
    }

    fun onInvoke(){
        // Intentionally does nothing.
    }
}

/*
 * Lets callers react when an ARouter navigation arrives by supplying a lambda.
 */
package com.meldevia.android.ui.base

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback

class StartActivityNavCallback internal constructor(
    private val arrivalCallback: (Postcard) -> Unit
) : NavCallback(){

    /**
     * Passes the postcard straight to the stored lambda.
     */
    override fun onArrival(postcard: Postcard) {
        arrivalCallback(postcard)
    }
}

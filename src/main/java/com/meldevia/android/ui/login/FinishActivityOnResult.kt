/*
 * Postcard callback that ignores its argument and finishes the held LoginActivity.
 */
package com.meldevia.android.ui.login

import com.alibaba.android.arouter.facade.Postcard

private class FinishActivityOnResult(
    private val activity: LoginActivity,
) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        activity.finish()
    }
}

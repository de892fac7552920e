/*
 * No-argument callback that launches work on the given scope with launchX and navigates through
 * ARouter to the purchase-server route path.
 */
package com.meldevia.android.ui.main.strategy

import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

class PurchaseServerAction(private val scope: CoroutineScope) : Function0<Unit> {
    override operator fun invoke() {
        scope.launchX {
            ARouter.getInstance().build("/atp/myself/purchaseServer").navigation()
        }
    }
}

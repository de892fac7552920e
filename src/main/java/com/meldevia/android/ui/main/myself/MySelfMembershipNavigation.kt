/*
 * A lambda that, when invoked, asks ARouter to navigate to the membership route.
 */
package com.meldevia.android.ui.main.myself

import com.alibaba.android.arouter.launcher.ARouter

val MySelfMembershipNavigation: () -> Unit = {
    ARouter.getInstance().build("/atp/myself/membership").navigation()
}

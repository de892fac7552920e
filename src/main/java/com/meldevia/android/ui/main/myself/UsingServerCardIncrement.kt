package com.meldevia.android.ui.main.myself

import com.meldevia.android.data.network.model.VipBalanceInfo

/** Increase the using count by one while it stays below the user's server coupon balance. */
internal fun usingServerCardIncrement(
    usingCount: Long,
    userGroup: VipBalanceInfo?,
    setUsingCount: (Long) -> Unit
) {
    // A null balance counts as 0, so the count never rises; with 3 coupons it stops at 3.
    if (usingCount < (userGroup?.serverCoupon ?: 0L)) {
        setUsingCount(usingCount + 1)
    }
}

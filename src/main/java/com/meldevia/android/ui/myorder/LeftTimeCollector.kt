/*
 * Writes each emitted remaining-time value into a Compose state, clamping negatives to zero, so
 * -250 becomes 0.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 剩余支付时间流派发处理
 */
private class LeftTimeCollector(
    private val leftTime: MutableState<Long>,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        leftTime.value = if (value <= 0L) 0L else value
    }
}

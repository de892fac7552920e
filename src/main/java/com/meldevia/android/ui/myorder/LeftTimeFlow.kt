/*
 * Emits the remaining milliseconds once per second, reading the wall clock each time.
 */
package com.meldevia.android.ui.myorder

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 剩余支付时间流，每秒派发一次剩余毫秒数
 *
 * @param _expireTimeStamp 支付过期时间戳，单位毫秒
 */
private suspend inline fun FlowCollector<Long>.emitLeftTime(
    _expireTimeStamp: Long,
) {
    val expireTimeStamp = _expireTimeStamp
    // step is unused, and the emitted values can turn negative after expiry.
    for (step in expireTimeStamp downTo 0L) {
        delay(1_000L)
        emit(expireTimeStamp - System.currentTimeMillis())
    }
}

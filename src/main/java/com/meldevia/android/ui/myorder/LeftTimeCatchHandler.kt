package com.meldevia.android.ui.myorder

import kotlinx.coroutines.flow.FlowCollector

// 忽略流中的异常
private suspend fun FlowCollector<Long>.onLeftTimeCatch(cause: Throwable) = Unit

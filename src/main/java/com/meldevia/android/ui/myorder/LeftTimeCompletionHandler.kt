package com.meldevia.android.ui.myorder

import kotlinx.coroutines.flow.FlowCollector

// 流结束时不做处理
private suspend fun FlowCollector<Long>.onLeftTimeCompletion(cause: Throwable?) = Unit

package com.meldevia.android.ui.myorder

import kotlinx.coroutines.flow.FlowCollector

// 流开始时不做处理
private suspend fun FlowCollector<Long>.onLeftTimeStart() = Unit

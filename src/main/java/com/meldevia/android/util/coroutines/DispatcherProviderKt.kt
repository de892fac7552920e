/*
 * Extensions that build a CoroutineScope on a dispatcher. scope() gets an ordinary Job from the
 * CoroutineScope factory, so one failed child cancels its siblings. supervisorScope() adds a
 * SupervisorJob, so a child's failure stays isolated.
 */
@file:JvmName("DispatcherProviderKt")

package com.meldevia.android.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

inline fun CoroutineDispatcher.scope(): CoroutineScope {
    return CoroutineScope(this)
}

inline fun CoroutineDispatcher.supervisorScope(): CoroutineScope {
    return CoroutineScope(this + SupervisorJob())
}

/*
 * Top-level values: a Handler bound to the main looper, and a coroutine exception handler.
 */
package com.meldevia.android.ui.base

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler

val HANDLER = Handler(Looper.getMainLooper())

// Swallows uncaught coroutine exceptions.
val exc = CoroutineExceptionHandler { _, _ -> }

/*
 * Interface whose default methods return the standard Default, IO and Main dispatchers; an
 * implementation may override any of them to supply other dispatchers.
 */
package com.meldevia.android.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun computation(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    fun io(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    fun main(): CoroutineDispatcher {
        return Dispatchers.Main
    }
}

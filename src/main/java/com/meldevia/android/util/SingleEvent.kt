/*
 * Holds one value and a flag that only moves from false to true; other code can read the flag, but
 * only getContentIfNotHandled sets it.
 */
package com.meldevia.android.util

/**
 * A value that is meant to be acted on once: the first getContentIfNotHandled returns it, later
 * calls return null. peekContent always returns it.
 */
class SingleEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}

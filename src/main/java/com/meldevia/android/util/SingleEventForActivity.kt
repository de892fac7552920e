/*
 * Tracks who has taken the value by activity class name, not by instance.
 */
package com.meldevia.android.util

/**
 * Like SingleEvent, but handled once by each activity that reads it. Created with handled = true,
 * it counts as handled by every activity (the value every activity already started with).
 */
class SingleEventForActivity<out T>(private val content: T, private val handled: Boolean = false) {

    private val handledBy = mutableSetOf<String>()

    fun getContentIfNotHandled(activity: Any): T? {
        // add returns false for a name already present, so a second instance of the same activity
        // class gets null.
        return if (handled || !handledBy.add(activity.javaClass.name)) null else content
    }

    fun peekContent(): T = content
}

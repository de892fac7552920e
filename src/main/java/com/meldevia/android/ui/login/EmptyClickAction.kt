/*
 * Shared click lambda that does nothing when invoked and returns Unit.
 */
package com.meldevia.android.ui.login

private val EmptyClickAction = {}

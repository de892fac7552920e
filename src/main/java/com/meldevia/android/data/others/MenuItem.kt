/*
 * Pairs an integer icon value with text; equal when both fields match.
 */
package com.meldevia.android.data.others

data class MenuItem(
    val icon: Int,
    val text: String
)

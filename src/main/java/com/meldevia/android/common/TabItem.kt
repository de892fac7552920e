/*
 * Mutable holder for a tab's label and a width that defaults to 0.
 */
package com.meldevia.android.common

data class TabItem(var name:String, var width:Int = 0) {
}

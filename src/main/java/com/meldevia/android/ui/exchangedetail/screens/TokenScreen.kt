/*
 * Declares a composable screen function whose body currently emits no UI.
 */
package com.meldevia.android.ui.exchangedetail.screens

import androidx.compose.runtime.Composable

@Composable
fun TokenScreen(){


}

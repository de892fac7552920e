/*
 * Declares a composable that emits no UI content when called.
 */
package com.meldevia.android.ui.exchangedetail.screens

import androidx.compose.runtime.Composable

@Composable
fun BalanceScreen() {
}

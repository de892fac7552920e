/*
 * Inlined at each call site, it simply suspends on getAd of the receiver.
 */
package com.meldevia.android.ui.main.compose.viewmodel

suspend inline fun StrategyViewModel.refreshRunGetAd() { getAd() }

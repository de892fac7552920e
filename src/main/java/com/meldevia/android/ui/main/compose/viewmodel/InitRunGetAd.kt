/*
 * Inline suspend extension whose only step is awaiting the view model's getAd call.
 */
package com.meldevia.android.ui.main.compose.viewmodel

suspend inline fun StrategyViewModel.initRunGetAd() { getAd() }

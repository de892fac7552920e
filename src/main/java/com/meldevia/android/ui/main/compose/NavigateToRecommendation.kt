/*
 * Sends the nav host controller from NavUtils to the Recommendation bottom-navigation route; it
 * can only be called from a coroutine.
 */
package com.meldevia.android.ui.main.compose

import com.meldevia.android.util.NavUtils
import com.meldevia.android.util.navigateTo

suspend fun navigateToRecommendation() = NavUtils.get().navHostController.navigateTo(BottomNavData.Recommendation.route)

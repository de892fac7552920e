/*
 * Pairs a drawable and string resource with an optional click action.
 */
package com.meldevia.android.ui.main.myself

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * onClick defaults to doing nothing when no action is passed.
 */
internal data class MyItem(@DrawableRes val iconId: Int, @StringRes val text: Int,
  val onClick: () -> Unit = {})

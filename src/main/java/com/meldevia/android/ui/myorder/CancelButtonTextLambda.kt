/*
 * Renders the cancel label for a row-based button in the medium 12-size text style, recolored to
 * the theme's second custom color.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

internal object CancelButtonTextLambda {
  @Composable
  public operator fun invoke(rowScope: RowScope): Unit {
    Text(
      stringResource(R.string.cancel),
      style = CustomTheme.typography.s12_medium_l16.copy(color = CustomTheme.customColors.second),
    )
  }
}

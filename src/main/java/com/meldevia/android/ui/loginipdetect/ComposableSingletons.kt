/*
 * Holds composable lambdas created once as object properties, so the same instances can be reused
 * as slot content: a confirmation code text, an icon sized by the dp_20 dimension, and submit
 * text.
 */
package com.meldevia.android.ui.loginipdetect

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Static composable lambdas used by the login IP detect screen.
 */
@Suppress("TestFunctionName", "kotlin:S100")
object ComposableSingletons {
  /**
   * Uses the theme's second custom color, the same tint given to the icon in lambda-2, so the text
   * and icon match.
   */
  internal val `lambda-1`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(R.string.confirmation_code), color = CustomTheme.customColors.second,
        style = CustomTheme.typography.s14_medium_l16)
  }

  internal val `lambda-2`: @Composable () -> Unit = @Composable {
    Icon(painter = painterResource(id = R.drawable.ic_2fa_code), contentDescription = "",
        modifier = Modifier.size(dimensionResource(id = R.dimen.dp_20)), tint =
        CustomTheme.customColors.second)
  }

  /**
   * Has a RowScope receiver, so it fits only row-scoped content slots, such as a Material button's
   * content.
   */
  internal val `lambda-3`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.submit), style = CustomTheme.typography.s14_medium_l16)
  }
}

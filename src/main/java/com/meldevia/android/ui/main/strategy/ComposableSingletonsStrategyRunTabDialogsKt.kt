/*
 * Supplies fixed composable content for the strategy run dialogs from one shared object. It holds
 * a cancel label and a cancel title, both taken from string resources and drawn in the theme's
 * second color, and a literal "Pay For The Server" label in the s12 medium style. The title and
 * the literal label end in an ellipsis when space runs out.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

/**
 * lambda1 and lambda2 take a RowScope receiver, so they must be called inside a Row. lambda3 has
 * no receiver and puts 16 dp of padding at the sides and 7 dp above and below its text.
 */
internal object ComposableSingletonsStrategyRunTabDialogsKt {
  /** Lambda-1 @Composable function */
  @JvmField
  var lambda1: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.cancel),
          style = CustomTheme.typography.s12_medium_l16.copy(color = CustomTheme.customColors.second),
      )
  }

  /** Lambda-2 @Composable function */
  @JvmField
  var lambda2: @Composable RowScope.() -> Unit = {
      Text(
          text = "Pay For The Server",
          overflow = TextOverflow.Ellipsis,
          style = CustomTheme.typography.s12_medium_l16
      )
  }

  /** Lambda-3 @Composable function */
  @JvmField
  var lambda3: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.cancel_strategy_title2),
          style = CustomTheme.typography.s12_regular_l18.copy(color = CustomTheme.customColors.second),
          modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp),
          overflow = TextOverflow.Ellipsis,
      )
  }
}

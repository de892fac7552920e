/*
 * Holds prebuilt composable content for the strategy history screen in one shared object, so each
 * piece is created once and reused by reference. lambda5 to lambda8 each draw MyDivider with 16 dp
 * of horizontal padding. lambda9 shows the more_details string in the highlight color and ends it
 * with an ellipsis on overflow. lambda1 to lambda4 emit no UI.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme

internal object ComposableSingletonsStrategyHistoryTabKt {
  /** Lambda-1 @Composable function */
  @JvmField
  var lambda1: @Composable () -> Unit = {}

  /** Lambda-2 @Composable function */
  @JvmField
  var lambda2: @Composable () -> Unit = {}

  /** Lambda-3 @Composable function */
  @JvmField
  var lambda3: @Composable LazyItemScope.() -> Unit = {}

  /** Lambda-4 @Composable function */
  @JvmField
  var lambda4: @Composable () -> Unit = {}

  /** Lambda-5 @Composable function */
  @JvmField
  var lambda5: @Composable () -> Unit = {
    MyDivider(modifier = Modifier.padding(horizontal = 16.dp))
  }

  /** Lambda-6 @Composable function */
  @JvmField
  var lambda6: @Composable () -> Unit = {
    MyDivider(modifier = Modifier.padding(horizontal = 16.dp))
  }

  /** Lambda-7 @Composable function */
  @JvmField
  var lambda7: @Composable () -> Unit = {
    MyDivider(modifier = Modifier.padding(horizontal = 16.dp))
  }

  /** Lambda-8 @Composable function */
  @JvmField
  var lambda8: @Composable () -> Unit = {
    MyDivider(modifier = Modifier.padding(horizontal = 16.dp))
  }

  /** Lambda-9 @Composable function */
  @JvmField
  var lambda9: @Composable RowScope.() -> Unit = {
      AtpText(
          text = stringResource(id = R.string.more_details),
          style = CustomTheme.typography.s12_medium_l16.copy(color = CustomTheme.customColors.highlight),
          overflow = TextOverflow.Ellipsis,
      )
  }
}

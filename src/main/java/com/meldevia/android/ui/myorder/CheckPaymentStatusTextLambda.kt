/*
 * Renders the check-payment-status label for a row-based button through the shared AtpText
 * composable, with overflow set to show an ellipsis.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme

internal object CheckPaymentStatusTextLambda {
  @Composable
  public operator fun invoke(rowScope: RowScope): Unit {
    // Unlike the cancel label, no color override is applied, so the base style is passed
    // unchanged.
    AtpText(
      stringResource(R.string.check_payment_status),
      textStyle = CustomTheme.typography.s12_medium_l16,
      overflow = TextOverflow.Ellipsis
    )
  }
}

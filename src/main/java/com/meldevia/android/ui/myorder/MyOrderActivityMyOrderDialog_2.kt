/*
 * Content of the order-cancel dialog, with a tip text above a cancel/confirm footer. Closing hides
 * the dialog and clears the selection. Confirming asks the view model to cancel the selected
 * order, starts a refresh of the tab shown by the pager, then clears the selection and hides the
 * dialog.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.MyOrder
import com.meldevia.android.ui.main.strategy.CancelAndConfirmFooter
import com.meldevia.android.ui.theme.CustomTheme

private class MyOrderActivityMyOrderDialog_2(
    private val setCancelDialog: (Boolean) -> Unit,
    private val setSelected: (MyOrder?) -> Unit,
    private val viewModel: MyOrderViewModel,
    private val selected: MyOrder,
    private val pagerState: PagerState
) {
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier
          .padding(start = 16.dp, end = 16.dp, bottom= 16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = stringResource(id = R.string.cancel_order_tip),
        style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.primary),
        overflow = TextOverflow.Ellipsis,
      )
    }

    // The footer spans the full width with 16 dp on every side, matching the tip column's 16 dp
    // side padding.
    val footerModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 16.dp)

    CancelAndConfirmFooter(
      modifier = footerModifier,
      onClose = {
        setCancelDialog(false)
        setSelected(null)
      },
      onConfirm = {
        viewModel.cancelOrder(selected.id)
        viewModel.launch {
          // currentPage is read when the launched block runs, not when confirm is pressed.
          viewModel.refresh(pagerState.currentPage)
        }

        setSelected(null)
        setCancelDialog(false)
      },
    )
  }
}

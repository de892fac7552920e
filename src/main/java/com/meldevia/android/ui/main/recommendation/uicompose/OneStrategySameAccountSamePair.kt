/*
 * Shows a bottom dialog telling the user that each account can run only one strategy on the same
 * trading pair. It holds no state of its own: the caller decides when it appears through visible,
 * and gets the close and confirm actions back through onClose and onConfirm. The dialog shows an
 * image, the message, a divider and a full-width confirm button.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpButton
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

/*
 * @Description: 一个账户同一交易对只能使用一个策略运行
 */
@Composable
fun OneStrategySameAccountSamePair(
    visible: Boolean,
    onClose: () -> Unit,
    onConfirm: () -> Unit
){
    // Nothing is composed while visible is false. The dialog disappears only when the caller sets
    // visible to false, typically from its onClose or onConfirm handler.
    if (visible){
        // The dialog's close action calls onClose directly. The confirm button calls only
        // onConfirm, so the caller must hide the dialog there as well if confirming should dismiss
        // it.
        BottomDialog(
            drawableId = R.drawable.ic_main_recommendation_one_strategy_can_run,
            onClose = onClose,
            content = {
                Text(
                    text = stringResource(R.string.only_one_strategy_can_be_run_on_the_same_trading_pair_for_each_account),
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp),
                    color = CustomTheme.customColors.primary,
                    style = CustomTheme.typography.s12_medium_l18
                )
                Spacer(modifier = Modifier.height(14.dp))
                Divider(
                    color = CustomTheme.customColors.split
                )
                AtpButton(
                    onClick = onConfirm,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                        contentColor = whitePure
                    )
                ){
                    Text(
                        text = stringResource(R.string.button_confirm),
                        style = CustomTheme.typography.s12_medium_l16
                    )
                }
            }
        )
    }
}

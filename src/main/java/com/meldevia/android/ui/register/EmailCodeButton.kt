/*
 * Draws the button that requests an email code, sending taps to the view model together with the
 * captcha client. Enabled state and label are fixed at construction, so the caller builds a new
 * instance to change them.
 */
package com.meldevia.android.ui.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.gray
import com.meldevia.android.ui.theme.whitePure
import com.geetest.captcha.GTCaptcha4Client

class EmailCodeButton(
    private val emailCodeEnable: Boolean,
    private val activity: RegisterActivity,
    private val gtCaptcha4Client: MutableState<GTCaptcha4Client>,
    private val emailCodeButtonText: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = {
                activity.viewModel.onEmailSendClick(activity, gtCaptcha4Client.value)
            },
            modifier = Modifier.height(dimensionResource(id = R.dimen.dp_46)),
            enabled = emailCodeEnable,
            shape = CustomTheme.shapes.round_dp_6,
            colors = ButtonDefaults.buttonColors(
                CustomTheme.customColors.buttonConfirmBackground,
                whitePure,
                CustomTheme.customColors.buttonCancelBackground,
                gray
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
        ) {
            AtpText(emailCodeButtonText, style = CustomTheme.typography.s14_medium_l16)
        }
    }
}

/*
 * Renders a screen where the user types a numeric code, submits it, or taps a log-out link, all
 * backed by a Hilt-provided view model. On each recomposition it reads codeField and errorMsg from
 * the view model and derives both the error flag and whether submit is enabled. Edits, submit taps
 * and log-out taps are forwarded back to the view model.
 */
package com.meldevia.android.ui.loginipdetect

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpButton
import com.meldevia.android.ui.common.TextField
import com.meldevia.android.ui.loginipdetect.elements.ScaffoldIpDetect
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

@Composable
fun LoginIpDetectScreen() {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the same
    // view model is reused across recompositions.
    val viewModel: LoginIpDetectViewModel = hiltViewModel()

    // Any non-empty message counts as an error, and an empty message means none.
    val isError = viewModel.errorMsg.isNotEmpty()
    // For example, a code of "123" with no message enables submit, but the same code with a
    // message showing disables it, as does an empty field.
    val submitEnable = viewModel.codeField != "" && !isError

    ScaffoldIpDetect {
        // The shown text comes only from codeField, so a keystroke appears only once
        // setCodeFieldValue updates it. The Number keyboard type picks the soft keyboard and does
        // not filter pasted text.
        TextField(
            viewModel.codeField,
            viewModel::setCodeFieldValue,
            Modifier.fillMaxWidth(),
            height = 48.dp,
            textStyle = CustomTheme.typography.s14_medium_l16,
            outlinePadding = PaddingValues(start = 16.dp, top = 15.dp, end = 16.dp),
            leadingIcon = { Text(stringResource(R.string.code)) },
            placeholder = { Text(stringResource(R.string.enter_code)) },
            isError = isError,
            errorMsg = viewModel.errorMsg,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        )

        Spacer(modifier = Modifier.height(30.dp))

        // The disabled colours are used whenever submitEnable is false.
        AtpButton(
            onClick = { viewModel.submit() },
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dp_48)),
            enabled = submitEnable,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                contentColor = whitePure,
                disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
                disabledContentColor = CustomTheme.customColors.colorCancelBtn
            )
        ) {
            Text(stringResource(R.string.submit))
        }

        Spacer(modifier = Modifier.height(12.dp))

        // With a single child, SpaceBetween places the link at the start of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Log out is called directly, whatever the field or error state.
            Text(
                stringResource(R.string.log_out),
                modifier = Modifier.clickable { viewModel.logout() },
                color = CustomTheme.customColors.highlight,
                textDecoration = TextDecoration.Underline,
                style = CustomTheme.typography.s14_medium_l16
            )
        }
    }
}

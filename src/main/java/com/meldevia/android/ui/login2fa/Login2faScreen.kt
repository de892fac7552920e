/*
 * Builds a two-factor login screen whose state lives in a Hilt-provided Login2faViewModel. The
 * code field shows and edits the view model's codeField, and the confirm button calls submit. The
 * underlined log-out text calls logout. Each recomposition re-reads codeField and errorMsg, so the
 * error display and button state follow the view model.
 */
package com.meldevia.android.ui.login2fa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.meldevia.android.ui.login2fa.elements.Scaffold2fa
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

@Composable
fun Login2faScreen() {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the same
    // model and its field values survive recomposition.
    val model: Login2faViewModel = hiltViewModel()

    // Any non-empty errorMsg counts as an error; an empty string means none.
    val isError = model.errorMsg.isNotEmpty()
    // For example, code "123" with no error enables the button. The same code with an error
    // message keeps it disabled until the view model clears errorMsg.
    val enabledBtn = model.codeField.isNotEmpty() && !isError

    Scaffold2fa {
        // KeyboardType.Number only picks the soft keyboard layout; every edit still goes to
        // setCodeFieldValue unfiltered.
        TextField(
            value = model.codeField,
            onValueChange = model::setCodeFieldValue,
            modifier = Modifier.fillMaxWidth(),
            height = 48.dp,
            textStyle = CustomTheme.typography.s14_medium_l16,
            outlinePadding = PaddingValues(start = 16.dp, end = 16.dp, top = 15.dp),
            leadingIcon = { Password() },
            trailingIcon = { Visibility() },
            isError = isError,
            errorMsg = model.errorMsg,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
        )
        Spacer(modifier = Modifier.height(30.dp))
        AtpButton(
            onClick = remember(model) { { model.submit() } },
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dp_48)),
            enabled = enabledBtn,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                contentColor = whitePure,
                disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
                disabledContentColor = CustomTheme.customColors.colorCancelBtn,
            ),
        ) {
            Text(
                text = stringResource(id = R.string.confirm)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // SpaceBetween with a single child leaves the log-out link at the start edge.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.log_out),
                Modifier.clickable(onClick = remember(model) { { model.logout() } }),
                color = CustomTheme.customColors.highlight,
                textDecoration = TextDecoration.Underline,
                style = CustomTheme.typography.s14_medium_l16,
            )
        }
    }
}

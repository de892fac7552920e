/*
 * Builds the change-password form as a composable, with three labelled password inputs and a
 * cancel/confirm footer. Each input keeps its text and an error flag in remembered state. Every
 * keystroke re-validates: the current and new passwords are flagged when shorter than six
 * characters, and the confirmation is flagged when it differs from the new password. Confirm
 * passes all six state holders, the activity and the shared visibility flag to PassModifySubmit.
 */
package com.meldevia.android.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.main.strategy.CancelAndConfirmFooter
import com.meldevia.android.ui.theme.CustomTheme

// Body of the change-password dialog: current, new and confirmed password fields plus a footer.
internal class SettingActivitySecurity3(
    private val changePassShow: MutableState<Boolean>,
    private val activity: SettingActivity,
) {
    @Composable
    operator fun invoke() {
        // Text and flags are remembered so they survive recomposition; every flag starts false, so
        // no error shows until the user edits that field.
        val oldPass = remember { mutableStateOf("") }
        val oldPassFail = remember { mutableStateOf(false) }
        val newPassFirst = remember { mutableStateOf("") }
        val newPassFirstFail = remember { mutableStateOf(false) }
        val newPassSecond = remember { mutableStateOf("") }
        val newPassSecondFail = remember { mutableStateOf(false) }
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)) {
            Text(
                text = stringResource(id = R.string.current_password),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 8.dp, bottom = 2.dp)
            )
            // The flag changes only inside onChange, so an untouched empty field shows no error;
            // typing "abc" sets it and "abcdef" clears it.
            activity.PassInput(
                value = oldPass.value,
                onChange = { data ->
                    oldPass.value = data
                    oldPassFail.value = data.length < 6
                },
                valueError = oldPassFail.value,
                msg = stringResource(id = R.string.cannot_blank)
            )
            Text(
                text = stringResource(id = R.string.new_password),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 8.dp, bottom = 2.dp)
            )

            activity.PassInput(
                value = newPassFirst.value,
                onChange = { data ->
                    newPassFirst.value = data
                    newPassFirstFail.value = data.length < 6
                    // Re-check the confirmation once it has been typed
                    if (newPassSecond.value.isNotEmpty()) {
                        // Example: with the confirmation at "secret1", changing the new password
                        // to "secret12" flags a mismatch, and changing it back clears the flag.
                        newPassSecondFail.value = newPassSecond.value != data
                    }
                },
                valueError = newPassFirstFail.value,
                msg = stringResource(id = R.string.password_error)
            )
            Text(
                text = stringResource(id = R.string.password_confirmation),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                modifier = Modifier.padding(top = 8.dp, bottom = 2.dp)
            )

            // The mismatch is recomputed against the current new password on every edit, so "abc"
            // against "abcd" is flagged; ImeAction.Done marks this as the last field.
            activity.PassInput(
                value = newPassSecond.value,
                onChange = { data ->
                    newPassSecond.value = data
                    newPassSecondFail.value = newPassFirst.value != data
                },
                valueError = newPassSecondFail.value,
                msg = stringResource(id = R.string.password_not_match),
                imeAction = ImeAction.Done
            )
        }
        // Cancel hides the dialog; confirm submits the change, which hides it on success.
        CancelAndConfirmFooter(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onClose = {
                changePassShow.value = false
            },
            onConfirm = PassModifySubmit(
                oldPassFail, oldPass, newPassFirstFail, newPassFirst,
                newPassSecondFail, newPassSecond, activity, changePassShow
            )::invoke
        )
    }


}

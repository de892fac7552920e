/*
 * Fills the sign-up button with a 14 dp loading indicator and the localized label. The indicator's
 * flag is the inverse of registerButtonEnable, so while the view model keeps the button disabled
 * the flag is true.
 */
package com.meldevia.android.ui.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.main.strategy.Loading
import com.meldevia.android.ui.theme.CustomTheme

class SignUpButtonContent(private val activity: RegisterActivity) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(_this: RowScope) {
        // Reading the state's value during composition makes this content recompose when
        // registerButtonEnable changes.
        Loading(activity.viewModel.registerButtonEnable.value.not(), 14.dp)
        Text(activity.getString(R.string.sign_up), style = CustomTheme.typography.s14_medium_l16)
    }
}

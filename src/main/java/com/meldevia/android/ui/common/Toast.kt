/*
 * ToastData carries only the message. Toast draws it in a Surface with CustomTheme's round_dp_8
 * shape and alphaBackgroundBlack colour, and pads the text 16 dp sideways and 10 dp vertically.
 * The s12_medium_l16 style is copied with only its colour changed to whitePure.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

/**
 * What one toast shows.
 */
class ToastData(val message: String)

/**
 * A toast: the message in white on a dark rounded box.
 */
@Composable
fun Toast(data: ToastData) {
    Surface(
        shape = CustomTheme.shapes.round_dp_8,
        color = CustomTheme.customColors.alphaBackgroundBlack
    ) {
        Text(
            text = data.message,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            style = CustomTheme.typography.s12_medium_l16.copy(color = whitePure)
        )
    }
}

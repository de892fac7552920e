/*
 * Renders a rounded confirm-style button that runs a suspend action at most once at a time. A
 * remembered flag is set on tap, blocks further taps until the action ends, and drives the loading
 * indicator together with the caller's loading flag.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX

// Confirm-style button that shows a loading indicator and launches the check action on click.
@Composable
fun MyItemButton(
    modifier: Modifier = Modifier,
    text: Int,
    border: BorderStroke = BorderStroke(1.dp, CustomTheme.customColors.buttonConfirmBackground),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
        contentColor = CustomTheme.customColors.buttonText
    ),
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
    loading: Boolean = false,
    onCheck: suspend () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Remembered across recompositions, so the guard survives while onCheck runs.
    val clicked = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    Button(
        modifier = modifier,
        onClick = {
            if (!clicked.value) {
                // Set before launching, so a second quick tap sees true and is ignored. Two fast
                // taps therefore run onCheck only once.
                clicked.value = true
                // Runs on the scope from rememberCoroutineScope, which is cancelled when this
                // composable leaves composition.
                scope.launchX(block = {
                    try {
                        onCheck()
                    } finally {
                        // The finally clears the flag even if onCheck throws or is cancelled, so
                        // the button does not stay locked with the indicator showing.
                        clicked.value = false
                    }
                })
            }
        },
        elevation = null,
        shape = CustomTheme.shapes.round_dp_6,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        content = {
            Loading(
                loading = clicked.value || loading
            )
            AtpText(
                text = stringResource(id = text),
                typography = CustomTheme.typography.s12_medium_l16
            )
        }
    )
}

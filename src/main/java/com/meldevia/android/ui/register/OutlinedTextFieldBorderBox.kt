/*
 * Draws the border of an outlined text field as a composable function object. The constructor
 * captures the field's enabled, error, interaction, color and shape state. Each invocation passes
 * that state to Material's BorderBox, with the focused and unfocused thickness both read from one
 * dimension resource, so the border width does not change when focus changes.
 */
package com.meldevia.android.ui.register

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.TextFieldColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import com.meldevia.android.R

class OutlinedTextFieldBorderBox(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors,
    private val shape: Shape,
): @Composable () -> Unit {

    /**
     * The opt-in is required because TextFieldDefaults.BorderBox is marked as experimental
     * Material API.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        TextFieldDefaults.BorderBox(
            enabled =   enabled,
            isError =   isError,
            interactionSource =   interactionSource,
            colors =        colors,
            shape =         shape,
            focusedBorderThickness = dimensionResource(id = R.dimen.dp_1),
            unfocusedBorderThickness = dimensionResource(id = R.dimen.dp_1)
        )
    }
}

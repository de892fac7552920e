/*
 * Builds the decoration around an outlined text field's inner text as a composable function object
 * whose type matches the decorationBox parameter of BasicTextField. The constructor stores every
 * setting the decoration needs. invoke receives the inner text field composable and passes it,
 * with those settings, to Material's OutlinedTextFieldDecorationBox. The border is an
 * OutlinedTextFieldBorderBox built from the same enabled, isError, interactionSource, colors and
 * shape values, so the border and the label follow one state.
 */
package com.meldevia.android.ui.register

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TextFieldColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

/**
 * value and visualTransformation let the decoration box decide how the label and placeholder look
 * around the current text. shape is used only for the border.
 */
class OutlinedTextFieldDecoration(
    private val value: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val label: @Composable (() -> Unit)?,
    private val placeholder: @Composable (() -> Unit)?,
    private val leadingIcon: @Composable (() -> Unit)?,
    private val trailingIcon: @Composable (() -> Unit)?,
    private val colors: TextFieldColors,
    private val contentPadding: PaddingValues,
    private val shape: Shape,
): @Composable (@Composable () -> Unit) -> Unit {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // The same interactionSource goes to both the decoration box and the border, so one focus
        // change updates label and border styling together. contentPadding insets the inner text
        // from the border.
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value =         value,
            innerTextField =   innerTextField,
            enabled =       enabled,
            singleLine =    singleLine,
            visualTransformation = visualTransformation,
            interactionSource =    interactionSource,
            isError =           isError,
            label =             label,
            placeholder =       placeholder,
            leadingIcon =       leadingIcon,
            trailingIcon =      trailingIcon,
            colors =            colors,
            contentPadding =    contentPadding,
            border = OutlinedTextFieldBorderBox(
                enabled =   enabled,
                isError =   isError,
                interactionSource =   interactionSource,
                colors =        colors,
                shape =         shape
            )
        )
    }
}

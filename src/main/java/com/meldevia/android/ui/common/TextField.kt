/*
 * Renders a themed outlined text input built on BasicTextField, with an optional error line, plus
 * a money-entry variant. TextField reduces its inputs to one InteractionState, taken from an
 * explicit override or worked out from error, focus and emptiness. It passes that state through
 * the private color helpers to build the Material outlined colors used for text, background,
 * cursor and border. MoneyTextField wraps TextField: it checks the current value against optional
 * bounds, filters edits through LoginUtils.validDoubleStr8 and shows a unit label in the trailing
 * slot. A preview hosts a plain TextField backed by remembered state.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LoginUtils

import java.math.BigDecimal

/**
 * The field is controlled, so the caller owns value and must write back what onValueChange
 * delivers. Height is fixed at the given value or 30.dp. The error Text is emitted as a sibling
 * after the field rather than inside a column, so the caller's layout decides where it appears.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    height: Dp? = null,
    textStyle: TextStyle = CustomTheme.typography.s12_bold_l16,
    outlinePadding: PaddingValues = TextFieldDefaults.outlinedTextFieldPadding(
        start = 16.dp, top = 7.dp, end = 0.dp, bottom = 7.dp
    ),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    errorMsg: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    interactionState: InteractionState? = null,
    shape: Shape = CustomTheme.shapes.round_dp_6
) {

    // The same interactionSource is handed to BasicTextField, so real focus changes update this
    // value and recompose with a new state.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The override wins outright. Otherwise the priority is error, then focus, then empty. For
    // example, a focused empty field without error is FOCUS, and the same field after losing focus
    // is EMPTY.
    val state = if (interactionState != null) {
        interactionState
    } else {
        when {
            isError -> InteractionState.ERROR
            isFocused -> InteractionState.FOCUS
            value.isEmpty() -> InteractionState.EMPTY
            else -> InteractionState.NORMAL
        }
    }

    // The decoration box chooses between the focused and unfocused border color from the
    // interaction source's focus, so both borders are derived from the same state.
    val focusedBorderColor = getFocusedBorderColor(state = state)
    val unfocusedBorderColor = getUnfocusedBorderColor(state = state)
    val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = getTextColor(state = state),
        backgroundColor = getBackgroundColor(state = state),
        cursorColor = getCursorColor(state = state),
        focusedBorderColor = focusedBorderColor,
        unfocusedBorderColor = unfocusedBorderColor,
    )
    // Hide the selection handles and the selection highlight
    val customTextSelectionColors = TextSelectionColors(
        handleColor = Color.Transparent,
        backgroundColor = Color.Transparent
    )

    // The transparent selection colors are provided only inside this scope, so other text on the
    // screen keeps its normal selection colors.
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
        // The background is painted in the same shape as the border, so it fills the rounded
        // outline without spilling past the corners.
        @Suppress("NAME_SHADOWING") val modifier = modifier
            .background(textFieldColors.backgroundColor(enabled = enabled).value, shape)
            .height(height ?: 30.dp)
        // The state's text color is merged over textStyle, so any color set in the caller's style
        // is replaced. The cursor brush asks the colors with isError, so an error field uses the
        // error cursor color from textFieldColors rather than the one from getCursorColor.
        BasicTextField(
            value = value,
            // The indicator line is hidden; the outline is drawn by the border box
            modifier = with(TextFieldDefaults) {
                modifier.indicatorLine(
                    enabled = enabled,
                    isError = false,
                    interactionSource = interactionSource,
                    colors = TextFieldDefaults.textFieldColors(),
                    focusedIndicatorLineThickness = 0.dp,
                    unfocusedIndicatorLineThickness = 0.dp
                )
            },
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle.merge(TextStyle(color = textFieldColors.textColor(enabled).value)),
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(textFieldColors.cursorColor(isError = isError).value),
        ) {
            // The decoration box places the placeholder, icons and outlinePadding around the inner
            // text field and draws a 1.dp border in the given shape. The label is always null.
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                innerTextField = it,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = null,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = textFieldColors,
                contentPadding = outlinePadding,
                border = {
                    TextFieldDefaults.BorderBox(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = textFieldColors,
                        shape = shape,
                        focusedBorderThickness = 1.dp,
                        unfocusedBorderThickness = 1.dp
                    )
                }
            )
        }
    }
    // The message appears only when the field is in error and a non-empty message is given, so
    // isError alone changes colors but adds no text.
    if (isError && !errorMsg.isNullOrEmpty()) {
        val errorStyle =
            CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.error)
        Text(
            modifier = Modifier
                .padding(top = 3.dp, bottom = 2.dp)
                .fillMaxWidth(),
            text = errorMsg,
            style = errorStyle,
            overflow = TextOverflow.Visible
        )
    }
}

/**
 * Both bounds are inclusive and compared as BigDecimal. An empty value counts as 0 for the
 * comparison but is never flagged. For example, with min = 1.0 and max = 100.0, "150" fails
 * moneyMax and shows the error, while "" fails moneyMin yet shows no error.
 */
@Composable
fun MoneyTextField(
    value: String,
    unit: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    max: Double? = null,
    min: Double? = null
) {
    val focusManager = LocalFocusManager.current
    val moneyMin = min?.let {
        // The value must parse as a decimal here, because the BigDecimal string constructor throws
        // otherwise. BigDecimal.valueOf goes through the double's string form, so a bound of 0.1
        // compares as exactly 0.1.
        BigDecimal((value.ifEmpty { "0" })) >= BigDecimal.valueOf(it)
    } ?: true
    val moneyMax = max?.let {
        BigDecimal((value.ifEmpty { "0" })) <= BigDecimal.valueOf(it)
    } ?: true
    // The empty check keeps a cleared field out of the error state even when 0 lies outside the
    // bounds.
    val isError = (!moneyMin || !moneyMax) && value != ""
    TextField(
        modifier = modifier.defaultMinSize(minWidth = 66.dp),
        value = value,
        onValueChange = {
            if (it.isEmpty() || LoginUtils.validDoubleStr8(it)) {
                // Rejected edits are dropped. Because the field is controlled, the text stays as
                // it was and the keystroke appears to do nothing.
                onChange(it)
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType =  KeyboardType.Decimal,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus(true)
        }),
        errorMsg = stringResource(id = R.string.the_values_out_of_range),
        isError = isError,
        trailingIcon = {
            Box(
                modifier = Modifier
                    .background(
                        CustomTheme.customColors.buttonCancelBackground,
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 6.dp,
                            bottomEnd = 6.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .fillMaxHeight()
                    .width(71.dp),
                contentAlignment = Alignment.Center
            ) {
                // The unit sits in a 71.dp box that fills the field's height. Only its right
                // corners are rounded, matching the field's right edge where the trailing slot
                // sits.
                Text(
                    text = unit,
                    style = CustomTheme.typography.s12_medium_l16.copy(color = CustomTheme.customColors.second)
                )
            }
        }
    )
}

/**
 * Each helper maps the state to a theme color. They are used as `when` expressions without an
 * else, so every InteractionState value must be covered.
 */
@Composable
private fun getFocusedBorderColor(state: InteractionState) =
    when (state) {
        InteractionState.ERROR ->
            CustomTheme.customColors.error

        InteractionState.FOCUS ->
            CustomTheme.customColors.highlight

        InteractionState.EMPTY ->
            CustomTheme.customColors.backgroundGray

        InteractionState.NORMAL ->
            CustomTheme.customColors.borderColorInput
    }

/**
 * In EMPTY the unfocused border is transparent, so an empty field without focus shows no outline.
 */
@Composable
private fun getUnfocusedBorderColor(state: InteractionState) =
    when (state) {
        InteractionState.ERROR ->
            CustomTheme.customColors.error

        InteractionState.FOCUS ->
            CustomTheme.customColors.highlight

        InteractionState.EMPTY ->
            Color.Transparent

        InteractionState.NORMAL ->
            CustomTheme.customColors.light
    }

/**
 * Only EMPTY uses the secondary color; the other three states use the primary color.
 */
@Composable
private fun getTextColor(state: InteractionState) =
    when (state) {
        InteractionState.ERROR ->
            CustomTheme.customColors.primary

        InteractionState.FOCUS ->
            CustomTheme.customColors.primary

        InteractionState.EMPTY ->
            CustomTheme.customColors.second

        InteractionState.NORMAL ->
            CustomTheme.customColors.primary
    }

/**
 * Only EMPTY uses inputBackground. This color also fills the background modifier drawn behind the
 * field in TextField.
 */
@Composable
private fun getBackgroundColor(state: InteractionState) =
    when (state) {
        InteractionState.ERROR ->
            CustomTheme.customColors.backgroundHighlight

        InteractionState.FOCUS ->
            CustomTheme.customColors.backgroundHighlight

        InteractionState.EMPTY ->
            CustomTheme.customColors.inputBackground

        InteractionState.NORMAL ->
            CustomTheme.customColors.backgroundHighlight
    }

/**
 * The cursor colors mirror getFocusedBorderColor for all four states. In error, though,
 * TextField's cursor brush takes the colors' error cursor color instead.
 */
@Composable
private fun getCursorColor(state: InteractionState) =
    when (state) {
        InteractionState.ERROR ->
            CustomTheme.customColors.error

        InteractionState.FOCUS ->
            CustomTheme.customColors.highlight

        InteractionState.EMPTY ->
            CustomTheme.customColors.backgroundGray

        InteractionState.NORMAL ->
            CustomTheme.customColors.borderColorInput
    }

/**
 * Hosts a default TextField, not MoneyTextField, inside CustomTheme. Its remembered string holds
 * the text, so the preview can be typed into when run interactively.
 */
@Preview(showSystemUi = true)
@Composable
fun MoneyTextFiledPreview() {

    val state = remember {
        mutableStateOf("")
    }

    CustomTheme {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TextField(
                value = state.value,
                onValueChange = { state.value = it }
            )
        }
    }
}

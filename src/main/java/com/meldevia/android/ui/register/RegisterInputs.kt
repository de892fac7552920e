/*
 * Provides the text fields for the registration screen, built from three composables that share
 * one outlined field. SimpleInput and SimpleEmailSendInput hold no text state of their own: the
 * caller passes the current value, a setter and an error flag. Each wrapper turns those into
 * colours, icons and keyboard options for MyOutlinedTextField, which draws the field on top of
 * BasicTextField with Material's outlined decoration. Both wrappers call validInput when the field
 * loses focus while holding non-blank text, and show a warning row under the field while
 * valueError is true.
 */
package com.meldevia.android.ui.register

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.shapes
import com.meldevia.android.util.LoginUtils

/**
 * Single-line field with an optional show/hide toggle and an error row beneath it. When viewValue
 * is false, the text is masked with PasswordVisualTransformation. A trailing icon pair lets the
 * user flip that flag through setViewValue. Background and unfocused border depend on whether
 * value is empty: an empty field gets inputBackground and a transparent border, while a filled one
 * gets backgroundHighlight and a light border. The same empty check sets the disabled border, so a
 * disabled field with text still shows an outline.
 */
@Composable
fun SimpleInput(
    value: String,
    valueError: Boolean,
    setValue: (String) -> Unit,
    leadingIcon: Int,
    placeholder: String,
    errorMsg: String,
    trailingIcon: Int? = null,
    trailingIcon2: Int? = null,
    viewValue: Boolean = true,
    setViewValue: ((Boolean) -> Unit) = {},
    enable: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 15.dp, end = 16.dp),
    imeAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Text,
    validInput: (String) -> Unit = {},
) {
    // Read once per composition so the onDone action below can close the keyboard and drop focus
    // together.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Every edit is trimmed before it reaches setValue, so leading and trailing spaces never enter
    // the state; typing "ab " stores "ab". Because the field shows the value passed back, a
    // trailing space the user types disappears straight away. The lambda is remembered per
    // setValue instance.
    MyOutlinedTextField(
        value = value,
        onValueChange = remember(setValue) { { setValue(it.trim()) } },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged(
                remember(value, validInput) {
                    {
                        // The lambda is rebuilt whenever value changes, so it checks the current
                        // text and not the text from an earlier composition. Validation runs only
                        // on an event where the field is not focused and the text has a
                        // non-whitespace character; losing focus on an empty or blank field skips
                        // validInput.
                        if (!value.isBlank() && !it.isFocused) validInput(value)
                    }
                }
            )
            .height(
                dimensionResource(id = R.dimen.dp_48)
            ),
        enabled = enable,
        textStyle = CustomTheme.typography.s14_medium_l16,
        placeholder = {
            Text(
                text = placeholder, color = CustomTheme.customColors.second,
                style = CustomTheme.typography.s14_medium_l16,
            )
        },
        leadingIcon = {
            Icon(
                painter = painterResource(id = leadingIcon),
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(id = R.dimen.dp_24)),
                tint = CustomTheme.customColors.light
            )
        },
        trailingIcon = {
            if (trailingIcon != null) {
                // trailingIcon is shown while the text is masked (viewValue false), and
                // trailingIcon2 while it is visible. When trailingIcon is set and viewValue is
                // true, trailingIcon2 must be non-null for the !! to succeed.
                val trailingIconV =
                    if (!viewValue) painterResource(id = trailingIcon) else painterResource(
                        id = trailingIcon2!!
                    )


                // A tap calls setViewValue with the negated flag. For example, with viewValue
                // true, a tap passes false; the caller recomposes with false and the text becomes
                // masked. The clip gives the click ripple the medium shape instead of a square.
                Icon(
                    painter = trailingIconV,
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.dp_24))
                        .clip(shapes.medium)
                        .clickable(onClick = remember(setViewValue, viewValue) {
                            { setViewValue(!viewValue) }
                        }),
                    tint = CustomTheme.customColors.light,
                )
            }

        },
        isError = valueError,
        visualTransformation =
        if (viewValue) VisualTransformation.None
        else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                focusManager.clearFocus(true)
            }
        ),
        singleLine = true,
        shape = CustomTheme.shapes.round_dp_6,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = CustomTheme.customColors.primary,
            backgroundColor =
            if (value.isEmpty())
                CustomTheme.customColors.inputBackground
            else
                CustomTheme.customColors.backgroundHighlight,
            cursorColor = CustomTheme.customColors.primary,
            focusedBorderColor = CustomTheme.customColors.highlight,
            unfocusedBorderColor = if (value.isEmpty()) Color.Transparent else CustomTheme.customColors.light,
            leadingIconColor = CustomTheme.customColors.light,
            trailingIconColor = CustomTheme.customColors.light,
            placeholderColor = CustomTheme.customColors.second,
            errorTrailingIconColor = CustomTheme.customColors.light,
            errorBorderColor = CustomTheme.customColors.error,
            errorCursorColor = CustomTheme.customColors.error,
            disabledTextColor = CustomTheme.customColors.primary,
            disabledBorderColor = if (value.isEmpty()) Color.Transparent else CustomTheme.customColors.light,
            disabledLeadingIconColor = CustomTheme.customColors.light
        ),
        contentPadding = contentPadding
    )

    // The error row is composed only while valueError is true. The same flag also gives the field
    // its error border and cursor colour through isError.
    if (valueError) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = R.dimen.dp_2)
                )
        ) {
            // The icon is pinned to the top of the row so that, when errorMsg wraps over several
            // lines, it stays beside the first line rather than centring on the whole block.
            Icon(
                painter = painterResource(id = R.drawable.ic_warn),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.dp_16))
                    .align(Alignment.Top),
                tint = CustomTheme.customColors.error
            )
            Spacer(
                modifier = Modifier.width(dimensionResource(id = R.dimen.dp_5))
            )
            // TextOverflow.Visible lets a long message draw past its bounds instead of being cut
            // off.
            Text(
                text = errorMsg,
                color = CustomTheme.customColors.error,
                style = CustomTheme.typography.s12_medium_l20,
                overflow = TextOverflow.Visible
            )
        }
    }
}

/**
 * Numeric-keyboard field whose trailing slot is supplied by the caller through trailingContent.
 * Input is filtered: an edit is stored only if it is empty or passes LoginUtils.validNumberStr. It
 * shares SimpleInput's colours and focus-loss validation, but it has no visibility toggle, no
 * enable flag and no contentPadding parameter, so the MyOutlinedTextField default padding applies.
 */
@Composable
fun SimpleEmailSendInput(
    value: String,
    valueError: Boolean,
    setValue: (String) -> Unit,
    leadingIcon: Int,
    placeholder: String,
    errorMsg: String,
    validInput: (String) -> Unit,
    imeAction: ImeAction = ImeAction.Next,
    trailingContent: @Composable () -> Unit
) {
    // Only the focus manager is needed here. Unlike SimpleInput, onDone clears focus without
    // explicitly hiding the keyboard and without forcing the clear.
    val focusManager = LocalFocusManager.current
    MyOutlinedTextField(
        value = value,
        onValueChange = remember(setValue) {
            { v ->
                if (v.isEmpty() || LoginUtils.validNumberStr(v))
                    // A rejected edit is simply not forwarded, so the field keeps showing the old
                    // value and the keystroke appears to do nothing. The empty string is always
                    // accepted so the user can delete everything. The check runs on the untrimmed
                    // text, and only the accepted text is trimmed.
                    setValue(v.trim())
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged(
                remember(value, validInput) {
                    {
                        // Same rule as in SimpleInput: validInput runs only when focus is lost
                        // with non-blank text, and the lambda is keyed on value so it reads the
                        // latest text.
                        if (!value.isBlank() && !it.isFocused) validInput(value)
                    }
                }
            )
            .height(
                dimensionResource(id = R.dimen.dp_48)
            ),
        textStyle = CustomTheme.typography.s14_medium_l16,
        placeholder = {
            Text(
                text = placeholder, color = CustomTheme.customColors.second,
                style = CustomTheme.typography.s14_medium_l16,
            )
        },
        leadingIcon = {
            Icon(
                painter = painterResource(id = leadingIcon),
                contentDescription = "",
                tint = CustomTheme.customColors.light
            )
        },
        trailingIcon = {
            trailingContent()
        },
        isError = valueError,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        ),
        singleLine = true,
        shape = CustomTheme.shapes.round_dp_6,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = CustomTheme.customColors.primary,
            backgroundColor =
            if (value.isEmpty())
                CustomTheme.customColors.inputBackground
            else
                CustomTheme.customColors.backgroundHighlight,
            cursorColor = CustomTheme.customColors.primary,
            focusedBorderColor = CustomTheme.customColors.highlight,
            unfocusedBorderColor = if (value.isEmpty()) Color.Transparent else CustomTheme.customColors.light,
            leadingIconColor = CustomTheme.customColors.light,
            trailingIconColor = CustomTheme.customColors.light,
            placeholderColor = CustomTheme.customColors.second,
            errorTrailingIconColor = CustomTheme.customColors.light,
            errorBorderColor = CustomTheme.customColors.error,
            errorCursorColor = CustomTheme.customColors.error
        )
    )

    // The error row here centres its icon vertically, so with a wrapped message the icon sits at
    // the middle of the text block.
    if (valueError) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = R.dimen.dp_2)
                )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_warn),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.dp_16)),
                tint = CustomTheme.customColors.error
            )
            Spacer(
                modifier = Modifier.width(dimensionResource(id = R.dimen.dp_5))
            )
            Text(
                text = errorMsg,
                color = CustomTheme.customColors.error,
                style = CustomTheme.typography.s12_medium_l20
            )
        }
    }
}

/**
 * Outlined text field assembled from BasicTextField. Its background, cursor, border and decoration
 * all come from the given TextFieldColors, and it takes a caller-chosen contentPadding. The same
 * interactionSource is passed to the text field, the indicator modifier, the decoration box and
 * the border. That sharing lets focus changes reach the border colour and the placeholder state
 * together. Selection handles and the highlight are made invisible for every field drawn with this
 * function.
 */
@Composable
fun MyOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    contentPadding: PaddingValues =
        PaddingValues(start = 16.dp, top = 15.dp, end = 16.dp)
) {
    // If color is not provided via the text style, use the text color from colors
    val textColor = textStyle.color.takeOrElse {
        // The style's own colour wins when it is specified. Otherwise the colour comes from colors
        // for the current enabled state, so a disabled field can show a different text colour.
        colors.textColor(enabled).value
    }
    // Merging only the colour keeps every other attribute of textStyle, such as size and line
    // height, unchanged.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // Hide the selection handles and selection highlight
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
    ) {


        // The opt-in covers TextFieldDefaults members used below, such as the indicator line, the
        // decoration box and the border box, which Material marks experimental.
        @OptIn(ExperimentalMaterialApi::class)
        BasicTextField(
            value = value,
            modifier = with(TextFieldDefaults) {
                // A label is drawn across the top border in outlined style, so an extra 8dp above
                // the field leaves room for it; without a label, the caller's modifier is used as
                // it is.
                if (label != null) {
                    modifier.padding(top = 8.dp)
                } else {
                    modifier
                }
                    // zero-thickness indicator line, the border is drawn by the decoration box
                    .indicatorLine(
                        enabled = false,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = TextFieldDefaults.textFieldColors(),
                        focusedIndicatorLineThickness = 0.dp,
                        unfocusedIndicatorLineThickness = 0.dp
                    )
                    .background(colors.backgroundColor(enabled).value, shape)
                    .defaultMinSize(
                        minWidth = TextFieldDefaults.MinWidth,
                        minHeight = TextFieldDefaults.MinHeight
                    )
            },
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = @Composable { innerTextField ->
                // places leading icon, text field with label and placeholder, trailing icon
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = value,
                    visualTransformation = visualTransformation,
                    innerTextField = innerTextField,
                    placeholder = placeholder,
                    label = label,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    singleLine = singleLine,
                    enabled = enabled,
                    isError = isError,
                    interactionSource = interactionSource,
                    colors = colors,
                    contentPadding = contentPadding,
                    border = {
                        // draws the border around the text field in the given shape

                        TextFieldDefaults.BorderBox(
                            enabled,
                            isError,
                            interactionSource,
                            colors,
                            shape
                        )
                    }
                )
            }
        )
    }
}

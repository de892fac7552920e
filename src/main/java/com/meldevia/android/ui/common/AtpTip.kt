/*
 * Five AtpTip overloads show tappable content that opens a bottom dialog holding tip text. The two
 * base overloads keep a remembered expanded flag. Clicking the wrapping Box sets it to true, and
 * while it is true a BottomDialog is composed whose onClose resets it. The AnnotatedString form
 * shows ClickableText and reports taps to onTextClick, while the String form shows plain Text and
 * accepts a custom indication. The remaining overloads supply a tinted question icon as the
 * content, and the Int overload first resolves a string resource.
 */
package com.meldevia.android.ui.common

import androidx.annotation.StringRes
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.Dimen

/**
 * 点击弹出Tip
 */
@Composable
fun AtpTip(
    value: AnnotatedString,
    onTextClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    Content: @Composable () -> Unit
) {

    // The flag is held in composition, so each call site keeps its own open or closed state across
    // recompositions, and the dialog starts closed again whenever this call enters composition.
    var optionsExpanded by remember { mutableStateOf(false) }

    Box(
        modifier = modifier.clickable {
            optionsExpanded = true
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // 原始内容
        Content()
    }

    // The dialog is composed only while expanded; onClose clears the flag, so the next tap on
    // the content reopens it.
    if (optionsExpanded)
        BottomDialog(
            title = "",
            onClose = {
                optionsExpanded = false
            }
        ) {
            // ClickableText passes onClick the character offset within value that was tapped, so
            // the caller can look up annotations at that offset.
            ClickableText(
                text = value,
                style = CustomTheme.typography.s12_medium_l18.copy(
                    color = CustomTheme.customColors.second
                ),
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 28.dp)
                    .fillMaxWidth(),
                onClick = onTextClick
            )
        }
}


/**
 * 点击弹出Tip
 */
@Composable
fun AtpTip(value: String, modifier: Modifier = Modifier, indication: Indication = LocalIndication.current, Content: @Composable () -> Unit) {

    var optionsExpanded by remember { mutableStateOf(false) }

    // Remembered so the same source is kept across recompositions, and clickable pairs it with the
    // supplied indication to draw press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier.clickable(
            indication = indication,
            interactionSource = interactionSource
        ) {
            optionsExpanded = true
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // 原始内容
        Content()
    }

    if (optionsExpanded)
        BottomDialog(
            title = "",
            onClose = {
                optionsExpanded = false
            }
        ) {
            // Plain Text, so unlike the AnnotatedString overload, tapping the tip text does
            // nothing.
            Text(
                text = value,
                style = CustomTheme.typography.s12_medium_l18.copy(
                    color = CustomTheme.customColors.second
                ),
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 28.dp)
                    .fillMaxWidth()
            )
        }
}


/**
 * 点击弹出Tip
 */
@Composable
fun AtpTip(value: AnnotatedString, onTextClick: (Int) -> Unit)
        = AtpTip(value, onTextClick, modifier = Modifier.clip(CustomTheme.shapes.round_dp_24)) {
    // The clip is passed as the base modifier, so clickable is chained after it and the press
    // ripple stays inside the round_dp_24 shape around this 5 dp padded icon.
    Icon(
        modifier = Modifier.padding(Dimen.dp_5),
        painter = painterResource(id = R.drawable.question_small),
        contentDescription = null,
        tint = CustomTheme.customColors.primary
    )
}

@Composable
fun AtpTip(value: String) = AtpTip(value, modifier = Modifier.clip(CustomTheme.shapes.round_dp_24)) {

    // Same icon and clip as above, using the default LocalIndication.current for press feedback.
    Icon(
        modifier = Modifier.padding(Dimen.dp_5),
        painter = painterResource(id = R.drawable.question_small),
        contentDescription = null,
        tint = CustomTheme.customColors.primary
    )
}


/**
 * stringResource is read during composition, so the tip text follows the current configuration's
 * resources.
 */
@Composable
fun AtpTip(@StringRes value: Int) = AtpTip(stringResource(value))

/*
 * Provides dialog footers and buttons in Compose: a single confirm button, or a cancel and confirm
 * pair. The Footer variants draw a full-width MyDivider and then the matching button row, passing
 * their parameters straight through. Each button runs its suspend callback in a coroutine from
 * rememberCoroutineScope through launchX. A remembered flag is set while the callback runs and
 * cleared in finally, and the button stays disabled while the flag is set. While the confirm flag
 * is set, Loading shows a looping Lottie animation before the label.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.launchX

/**
 * The default buttonText is resolved from R.string.confirm during composition. The modifier goes
 * only to the button row, so the divider always spans the full width.
 */
@Composable
fun ConfirmFooter(
    modifier: Modifier = Modifier,
    buttonText: String = stringResource(id = R.string.confirm),
    onClick: suspend () -> Unit = {}
) {
    MyDivider(Modifier.fillMaxWidth())
    // Passes weight1f = true and the same padding as DialogConfirmButton's own defaults, so this
    // call matches relying on those defaults.
    DialogConfirmButton(
        modifier = modifier,
        buttonText = buttonText,
        weight1f = true,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
        onClick = onClick
    )
}

@Composable
fun DialogConfirmButton(
    modifier: Modifier,
    buttonText: String,
    weight1f: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
    onClick: suspend () -> Unit
) {
    // The scope is tied to this composable's time in composition, so launched callbacks are
    // cancelled when it leaves. The finally block below still runs in that case.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Remembered across recompositions of this Row. It is true from the start of the launched
        // coroutine until onClick returns or throws. During that time the button is disabled and
        // the spinner shows.
        val confirmClicked = remember { mutableStateOf(false) }

        // With weight1f the button takes all free width in the Row. Otherwise it wraps its content
        // and Arrangement.Center centres it. The height is 30dp in both cases.
        val buttonModifier = if(weight1f) {
            Modifier
                .height(30.dp)
                .weight(1f)
        } else {
            Modifier
                .height(30.dp)
        }
        // The disabled colours are the cancel-button palette, so a busy confirm button looks like
        // the cancel button.
        val buttonColor = ButtonDefaults.buttonColors(
            backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
            contentColor = whitePure,
            disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
            disabledContentColor = CustomTheme.customColors.colorCancelBtn
        )

        Button(
            onClick = {
                coroutineScope.launchX {
                    confirmClicked.value = true
                    try {
                        onClick()
                    } finally {
                        confirmClicked.value = false
                    }
                }
            },
            modifier = buttonModifier,
            enabled = !confirmClicked.value,
            shape = CustomTheme.shapes.round_dp_6,
            colors = buttonColor,
            contentPadding = contentPadding
        ) {
            // Inside the button's content row, the spinner comes before the label. When loading is
            // false it emits nothing and the label stands alone.
            Loading(loading = confirmClicked.value)
            Text(
                text = buttonText,
                style = CustomTheme.typography.s12_medium_l16
            )
        }
    }
}

/**
 * Works like ConfirmFooter with two buttons. Both callbacks default to no-ops, and both labels
 * default to string resources resolved during composition.
 */
@Composable
fun CancelAndConfirmFooter(
    modifier: Modifier = Modifier,
    leftText: String = stringResource(id = R.string.cancel),
    rightText: String = stringResource(id = R.string.confirm),
    onClose: suspend () -> Unit = {},
    onConfirm: suspend () -> Unit = {},
) {
    MyDivider(Modifier.fillMaxWidth())
    CancelAndConfirmButton(
        modifier = modifier,
        leftText = leftText,
        rightText = rightText,
        onClose = onClose,
        onConfirm = onConfirm
    )
}

/**
 * Each button has weight(1f) around a fixed 20dp spacer, so the weights take all the free space
 * and the two buttons get equal widths. SpaceBetween therefore has no leftover space to
 * distribute.
 */
@Composable
fun CancelAndConfirmButton(
    modifier: Modifier,
    leftText: String = stringResource(id = R.string.cancel),
    rightText: String = stringResource(id = R.string.confirm),
    onClose: suspend () -> Unit,
    onConfirm: suspend () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The buttons have separate flags, so each one disables only itself. For example, while
        // onConfirm is still running, confirmClicked is true but cancelClicked is false, so cancel
        // can still be tapped.
        val cancelClicked = remember { mutableStateOf(false) }
        val confirmClicked = remember { mutableStateOf(false) }

        val cancelBtnColor = ButtonDefaults.buttonColors(
            backgroundColor = CustomTheme.customColors.backgroundHighlight,
            contentColor = CustomTheme.customColors.second,
            disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
            disabledContentColor = CustomTheme.customColors.colorCancelBtn
        )
        // Unlike the confirm button, cancel shows no Loading spinner and has a 1dp border in the
        // second colour.
        Button(
            onClick = {
                coroutineScope.launchX {
                    cancelClicked.value = true
                    try {
                        onClose()
                    } finally {
                        // The finally block re-enables cancel even if onClose fails or is
                        // cancelled.
                        cancelClicked.value = false
                    }
                }
            },
            modifier = Modifier
                .height(30.dp)
                .weight(1f),
            enabled = !cancelClicked.value,
            shape = CustomTheme.shapes.round_dp_6,
            border = BorderStroke(1.dp, CustomTheme.customColors.second),
            colors = cancelBtnColor,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
        ) {
            Text(
                text = leftText,
                style = CustomTheme.typography.s12_medium_l16
            )
        }
        Spacer(Modifier.width(20.dp))
        val confirmBtnColor = ButtonDefaults.buttonColors(
            backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
            contentColor = whitePure,
            disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
            disabledContentColor = CustomTheme.customColors.colorCancelBtn
        )
        Button(
            onClick = {
                coroutineScope.launchX {
                    confirmClicked.value = true
                    try {
                        onConfirm()
                    } finally {
                        // The finally block re-enables confirm and hides its spinner even if
                        // onConfirm fails or is cancelled.
                        confirmClicked.value = false
                    }
                }
            },
            modifier = Modifier
                .height(30.dp)
                .weight(1f),
            enabled = !confirmClicked.value,
            shape = CustomTheme.shapes.round_dp_6,
            colors = confirmBtnColor,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
        ) {
            Loading(loading = confirmClicked.value)
            Text(
                text = rightText,
                style = CustomTheme.typography.s12_medium_l16,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * size defaults to 12dp, and the 4dp end padding separates the spinner from the label that follows
 * it.
 */
@Composable
fun Loading(
    loading: Boolean,
    size: Dp = 12.dp
) {
    if (loading) {
        // Chooses the dark or light raw animation by theme. The distinct cacheKeys keep the two
        // compositions separate in Lottie's cache.
        val composition = if(CustomTheme.isInDarkTheme()) {
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_dark), cacheKey = "loading_dark")
        } else {
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading), cacheKey = "loading")
        }
        // composition.value can be null until the raw resource is parsed. IterateForever keeps the
        // animation looping for as long as loading stays true.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(size),
            iterations = LottieConstants.IterateForever
        )
    }
}

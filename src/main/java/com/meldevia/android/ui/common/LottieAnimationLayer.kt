/*
 * Shows a Lottie animation loaded from a raw resource inside a dialog while visible is true, and
 * calls onClose either when the dialog is dismissed or once the animation has played through to
 * its end. LottieLayer decides whether the dialog exists at all, and LottieDialogLayer loads the
 * composition, drives its progress and watches the playback state. The caller is expected to set
 * visible to false inside onClose, since that is the only thing that removes the dialog.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieLayer(
    visible: Boolean,
    rawId: Int,
    onClose: () -> Unit,
) {
    if (!visible) return
    Dialog(onDismissRequest = onClose) {
        LottieDialogLayer(rawId = rawId, onFinished = onClose)
    }
}

@Composable
private fun LottieDialogLayer(
    rawId: Int,
    onFinished: () -> Unit,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawId))
    val animateState = animateLottieCompositionAsState(composition = composition)
    // Keying on all three state values restarts the effect whenever any of them changes, so the
    // end check runs again after each progress update.
    LaunchedEffect(animateState.isPlaying, animateState.isAtEnd, animateState.progress) {
        // All three conditions must hold, so onFinished fires only after a full pass ends, not
        // while the composition is loading or still playing.
        if (!animateState.isPlaying && animateState.isAtEnd && animateState.progress == 1f) onFinished()
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LottieAnimation(
            composition = composition,
            progress = { animateState.value },
            modifier = Modifier.size(220.dp),
        )
    }
}

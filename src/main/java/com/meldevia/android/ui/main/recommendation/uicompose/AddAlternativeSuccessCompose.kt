/*
 * Shows a one-shot success animation inside a dialog and closes through one callback. Both
 * dismissing the dialog and the animation reaching its last frame call onClose. The layer loads a
 * raw Lottie composition, drives its progress, and watches the playback state in an effect.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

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
import com.meldevia.android.R

@Composable
fun AddAlternativeSuccess(
    visible: Boolean,
    onClose: () -> Unit
) {
    // Returning early leaves the dialog out of composition, so the caller hides it by passing
    // visible as false.
    if (!visible) return

    Dialog(onDismissRequest = onClose) {
        AddAlternativeSuccessLayer(onFinished = onClose)
    }
}

@Composable
fun AddAlternativeSuccessLayer(onFinished: () -> Unit) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_main_recommendation_alternative)
    )

    // With the default single iteration, progress runs once from 0 to 1 after the composition
    // loads.
    val progressState = animateLottieCompositionAsState(
        composition = composition
    )

    // Notify once the animation has played through to its last frame
    LaunchedEffect(
        progressState.isPlaying,
        progressState.isAtEnd,
        progressState.progress,
    ) {
        // All three checks are required, so the idle state before playback starts, with progress
        // at 0, does not fire onFinished.
        if (
            !progressState.isPlaying &&
            progressState.isAtEnd &&
            progressState.progress == 1f
        ) {
            onFinished()
        }
    }

    Box(
        modifier = Modifier.Companion
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progressState.value },
            modifier = Modifier.size(220.dp)
        )
    }
}

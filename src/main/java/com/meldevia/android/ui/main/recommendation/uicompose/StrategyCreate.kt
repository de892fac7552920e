/*
 * Shows a modal dialog driven by a strategy creation status: nothing while idle, a looping
 * animation while creating, a single-play animation on success, and an immediate close on failure.
 * The success animation reports its end through a callback that closes the dialog and then runs
 * onSuccess. The dialog stays composed until the caller sets status to IDLE, so onClose alone does
 * not hide it.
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meldevia.android.R

@Composable
fun StrategyCreateDialog(
    onClose: () -> Unit,
    onSuccess: () -> Unit,
    status: StrategyCreateStatus
) {
    // IDLE composes no dialog at all.
    if (status != StrategyCreateStatus.IDLE) {
        Dialog (onDismissRequest = onClose) {
            when (status) {
                StrategyCreateStatus.CREATING -> PurchasingStrategyLottie()
                // When the success animation ends, onClose runs before onSuccess.
                StrategyCreateStatus.SUCCESS -> PurchaseStrategySuccessLottie(onFinished = {
                    onClose(); onSuccess()
                })

                // FAIL draws no content and calls onClose directly from composition.
                StrategyCreateStatus.FAIL -> {
                    onClose()
                }

                else -> {}
            }
        }
    }
}

@Composable
fun PurchasingStrategyLottie() {
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.yunxingzhong))
    // IterateForever keeps the progress looping for as long as CREATING lasts.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Crop fills the fixed 500dp square and cuts off whatever overflows it.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(500.dp),
            contentScale = ContentScale.Crop
        )
    }
}
@Composable
fun PurchaseStrategySuccessLottie(onFinished: () -> Unit) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.yunxingchenggong)
    )

    // Keeping the state object, instead of delegating with by, exposes isPlaying and isAtEnd
    // alongside progress.
    val progressAnim = animateLottieCompositionAsState(
        composition = composition,
        iterations = 1 // 只播放一次
    )

    // 用 LaunchedEffect 监听动画状态和进度
   val isPlayingResult = progressAnim.isPlaying
   val isAtEnd = progressAnim.isAtEnd
    val progress = progressAnim.progress
    // The effect restarts whenever the playing flag, the end flag or progress changes, and fires
    // onFinished once the single iteration has stopped at progress 1.0.
    LaunchedEffect(isPlayingResult, isAtEnd, progress) {
        if (!progressAnim.isPlaying && progressAnim.isAtEnd && progressAnim.progress == 1.0f) {
            onFinished()
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progressAnim.value },
            modifier = Modifier.size(500.dp),
            contentScale = ContentScale.Crop
        )
    }
}

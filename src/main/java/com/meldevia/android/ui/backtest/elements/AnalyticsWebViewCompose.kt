/*
 * Shows one shared WebView, taken from AnalyticsWebViewSingleton, inside Compose by wrapping it in
 * a FrameLayout host, so the same view and its loaded page survive leaving and re-entering the UI.
 * Its uiState loaded flag drives onAnalyticsLoad, and leaving composition clears that flag.
 */
package com.meldevia.android.ui.backtest.elements

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Main WebView element, can be detached and attached without losing its content.
 */
@Composable
fun AnalyticsWebView(
    modifier: Modifier = Modifier,
    onCreated: (WebView) -> Unit = {},
    onAnalyticsLoad: () -> Unit = {},
) {
    val ctx = LocalContext.current
    val webView = AnalyticsWebViewSingleton.get(ctx)
    // remember keeps the first state object for this composition, and reading loaded subscribes
    // the composable so it recomposes when the flag changes.
    val uiState = remember { webView.uiState }
    val loaded = uiState.loaded

    // SideEffect runs after every successful recomposition, so onAnalyticsLoad can fire more than
    // once while loaded stays true.
    SideEffect {
        if (loaded) {
            onAnalyticsLoad()
        }
    }

    // Keyed on Unit, this runs once per entry into composition, and on exit loaded goes back to
    // false until onLoaded is called again.
    DisposableEffect(key1 = Unit) {
        onDispose {
            uiState.onDestroy()
        }
    }
    BoxWithConstraints(modifier = modifier) {
        // A fixed constraint (min equals max) makes the view fill the parent, while a range such
        // as 0 to 1080 gives WRAP_CONTENT.
        val width = if (constraints.hasFixedWidth) MATCH_PARENT else WRAP_CONTENT
        val height = if (constraints.hasFixedHeight) MATCH_PARENT else WRAP_CONTENT
        AndroidView(
            factory = { ctx ->
                onCreated(webView)
                webView.layoutParams = ViewGroup.LayoutParams(
                    width,
                    height
                )
                FrameLayout(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        width,
                        height
                    )
                    // addView throws if the view still has a parent, so onRelease and update
                    // detach it from the host before it is attached again.
                    addView(webView)
                }
            },
            update = {
                it.removeAllViews()
                it.addView(webView)
            },
            onRelease = {
                it.removeAllViews()
            },
        )
    }
}

/*
 * Lazily creates one AnalyticsWebView and returns the same instance while something else still
 * holds it; only a weak reference is kept, so afterwards get builds a fresh one.
 */
package com.meldevia.android.ui.backtest.elements

import android.content.Context
import java.lang.ref.WeakReference

object AnalyticsWebViewSingleton {

    private var webView: WeakReference<AnalyticsWebView?> = WeakReference(null)

    operator fun get(ctx: Context): AnalyticsWebView {

        val existing = webView.get()

        return when (existing) {
            null -> {
                val newWebView = AnalyticsWebView(
                    ctx,
                )
                webView = WeakReference(newWebView)
                newWebView
            }

            else -> existing
        }
    }

}

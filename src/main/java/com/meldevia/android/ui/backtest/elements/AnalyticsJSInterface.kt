/*
 * Exposes one JavaScript-callable method that forwards a page's load signal to a Kotlin callback.
 */
package com.meldevia.android.ui.backtest.elements

import android.webkit.JavascriptInterface

class AnalyticsJSInterface(private val onAnalyticsLoadCallback: () -> Unit) {

    @JavascriptInterface
    fun onAnalyticsLoad() {
        onAnalyticsLoadCallback()
    }
}

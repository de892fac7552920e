/*
 * Builds a WebView that sets session and language cookies, enables JavaScript and DOM storage, and
 * loads a profile page. It also registers an "AndroidNative" bridge so the page can report load
 * completion to uiState.
 */
package com.meldevia.android.ui.backtest.elements

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.meldevia.android.util.getLangStr
import com.meldevia.android.util.getToken

class AnalyticsWebView(private val ctx: Context): WebView(ctx) {

    val uiState = AnalyticsWebViewState()

    init {
        // Cookies are set before loadUrl so that the first request carries them.
        setCookie()

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        loadUrl("https://www.tradeapp.example/wv/profile")

        addJavascriptInterface(AnalyticsJSInterface {
            uiState.onLoaded()
        }, "AndroidNative")
    }

    private fun setCookie() {
        val token = ctx.getToken()
        val lang = ctx.getLangStr()
        // With no token, nothing is cleared or set, so any earlier cookies stay.
        token?.let {
            CookieManager.getInstance().apply {
                removeAllCookies(null)
                setCookie(".tradeapp.example", "token=$token")
                setCookie(".tradeapp.example", "meldevia_lang_locale=$lang")
                flush()
            }
        }
    }

}

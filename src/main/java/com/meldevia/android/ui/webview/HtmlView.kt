/*
 * Shows a web page under a back header with a thin loading bar, after first writing the user's
 * token and language into the WebView cookie store. The LaunchedEffectX block sets cookiesReady
 * when it is done, and the WebView is composed only after that, so its first request goes out with
 * those cookies. The remembered view client keeps http and https links inside the view and hands
 * every other scheme to an outside app. The caller's navigatorBack receives the navigator and
 * decides what back does.
 */
package com.meldevia.android.ui.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.meldevia.android.R
import com.meldevia.android.ui.main.myself.TopBackHeader
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.getLangStr
import com.meldevia.android.util.getToken
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState

@Composable
fun HtmlView(
    modifier: Modifier = Modifier,
    url: String,
    title: String? = null,
    navigatorBack: (WebViewNavigator) -> Unit,
) {
    val context = LocalContext.current
    // Remembered, so recompositions keep it true once it is set; it starts false again only if
    // HtmlView leaves the composition and returns.
    var cookiesReady by remember { mutableStateOf(false) }

    // cookiesReady is set after the if, with or without a token, so a signed-out user still gets
    // the page, only without the cookies.
    LaunchedEffectX(Unit) {
        val token = context.getToken()
        val language = context.getLangStr()
        if (token != null) {
            val webCookieManager = CookieManager.getInstance()
            // Cookies are cleared and rewritten only when a token exists, so the page gets the
            // current token and language; with no token, any cookies already stored are left as
            // they are.
            webCookieManager.removeAllCookies(null)
            webCookieManager.setCookie(".webapp.example", "token=$token")
            webCookieManager.setCookie(".webapp.example", "meldevia_lang_locale=${language}")
            // Flushing writes the new cookies to persistent storage instead of leaving them only
            // in memory.
            webCookieManager.flush()
        }
        cookiesReady = true
    }

    // State and navigator exist before the WebView does, so the header's back action can receive a
    // navigator while the cookies are still being written.
    val state = rememberWebViewState(url)
    val navigator = rememberWebViewNavigator()

    // statusBarsPadding keeps the header clear of the status bar; the caller's modifier goes to
    // the WebView, not to this column.
    Column(
        modifier = Modifier
            .background(CustomTheme.customColors.backgroundHighlight)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // A null or blank title falls back to "MeldeVia"; back presses get the navigator so the
        // caller can step back through web history.
        TopBackHeader(if (title.isNullOrBlank()) "MeldeVia" else title) { navigatorBack(navigator) }

        // The bar shows only while loading. Loading's progress is a fraction from 0 to 1, the
        // range LinearProgressIndicator takes, and the bar goes away when loading ends.
        if (state.loadingState is LoadingState.Loading) {
            val progress = (state.loadingState as LoadingState.Loading).progress

            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.dp_1)),
                color = CustomTheme.customColors.highlight,
            )
        }

        // Kept across recompositions so the WebView keeps the same client instance.
        val client = remember {
            object : AccompanistWebViewClient() {
                /**
                 * super runs first because the Accompanist base marks the shared state as loading
                 * for the new URL; the log line only adds a trace.
                 */
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Log.d("Accompanist WebView", "Page started loading for $url")
                }

                /**
                 * true tells the WebView that the app has taken the navigation and it must not
                 * load the URL itself; false and super let it load.
                 */
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A request without a URL is left to the WebView's normal loading.
                    if (request?.url == null) return false
                    val requestUrl = request.url.toString()
                    try {
                        // Non-http(s) schemes are handed off to other apps
                        if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
                            // Example: a mailto: or tel: link fails both prefix checks and becomes
                            // an ACTION_VIEW intent for whichever app handles that scheme.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl))
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // With a null view or context no activity starts, yet true is still
                            // returned, so the link simply does nothing.
                            view?.context?.applicationContext?.startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        // If the URI can't be parsed or no app can open it, the navigation is
                        // still consumed, so the WebView never tries to load the non-http URL
                        // itself.
                        return true
                    }
                    // http and https links fall through to the default handling and load inside
                    // this WebView.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        // Remembered like the view client; the override calls super, whose handling turns each
        // progress step into the state's Loading value that the bar reads.
        val chromeClient = remember {
            object : AccompanistWebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }
            }
        }

        // onCreated runs on the new view before its first load, turning on JavaScript and DOM
        // storage; onDispose does nothing extra.
        if (cookiesReady) {
            WebView(
                state = state,
                modifier = modifier,
                navigator = navigator,
                onCreated = {
                    it.settings.javaScriptEnabled = true
                    it.settings.domStorageEnabled = true
                },
                onDispose = {},
                client = client,
                chromeClient = chromeClient
            )
        }
    }
}

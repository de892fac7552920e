/*
 * Shows a web page full screen through HtmlView, taking its url and title from the injected bundle
 * and finishing the activity on back navigation. Until injection replaces it, the field holds an
 * empty Bundle, so the homepage address is shown with no title.
 */
package com.meldevia.android.ui.webview

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.base.DefaultViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewActivity : BaseComponentActivity<DefaultViewModel>() {
    override val viewModel: DefaultViewModel by viewModels()
    @JvmField
    @Autowired
    var bundle = Bundle()
    @Composable
    override fun ProvideCompose() {
        // getString returns the fallback address only when the "url" key is absent or maps to
        // null.
        val url = bundle.getString("url", "https://www.homepage.example")
        val title = bundle.getString("title", null)
        HtmlView(modifier = Modifier.fillMaxSize(), url = url, title = title, navigatorBack = { finish() })
    }

    @Composable
    override fun ProvideComposeLightPreview() {
        HtmlView(modifier = Modifier.fillMaxSize(), url = "https://www.homepage.example", navigatorBack = {})
    }
}

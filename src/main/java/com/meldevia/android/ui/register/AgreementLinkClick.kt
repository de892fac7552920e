/*
 * Opens the terms or privacy page in an in-app web view when a tap lands on the matching tagged
 * span of the agreement text.
 */
package com.meldevia.android.ui.register

import android.os.Bundle
import androidx.compose.ui.text.AnnotatedString

class AgreementLinkClick(
    private val agreeText: AnnotatedString,
    private val termUse: String,
    private val privacyPolicy: String,
    private val activity: RegisterActivity
) : (
    Int
) -> Unit {
    override fun invoke(it: Int) {
        // A zero-length range at the tapped offset returns only annotations covering that
        // character, so taps outside tagged spans open nothing.
        agreeText.getStringAnnotations(termUse, it, it)
            .firstOrNull()
            ?.let {
                Bundle().apply {
                    putString("url", "https://www.app-site.example/terms?webview=1")
                }.run {
                    activity.startActivity("/atp/webView", null, this)
                }
            }
        // Checked independently of the terms tag, so an offset carrying both tags would start both
        // pages.
        agreeText.getStringAnnotations(privacyPolicy, it, it)
            .firstOrNull()
            ?.let {
                Bundle().apply {
                    putString("url", "https://www.app-site.example/privacy?webview=1")
                }.run {
                    activity.startActivity("/atp/webView", null, this)
                }
            }
    }
}

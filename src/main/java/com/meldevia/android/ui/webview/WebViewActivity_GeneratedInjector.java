/*
 * Declares one method that takes an existing WebViewActivity and injects its members.
 */
package com.meldevia.android.ui.webview;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}

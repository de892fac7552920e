/*
 * Declares the hook through which Hilt injects dependencies into Login2faActivity.
 */
package com.meldevia.android.ui.login2fa;

public interface Login2faActivity_GeneratedInjector {
  void injectLogin2faActivity(Login2faActivity login2faActivity);
}

/*
 * Declares the hook through which Hilt injects dependencies into LoginActivity.
 */
package com.meldevia.android.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}

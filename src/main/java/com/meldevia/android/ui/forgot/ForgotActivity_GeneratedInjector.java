/*
 * Declares the hook through which a ForgotActivity receives its injected members.
 */
package com.meldevia.android.ui.forgot;

public interface ForgotActivity_GeneratedInjector {
  void injectForgotActivity(ForgotActivity forgotActivity);
}

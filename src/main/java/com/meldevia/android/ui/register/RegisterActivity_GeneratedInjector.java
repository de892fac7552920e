/*
 * Declares the injection entry point that fills a RegisterActivity's dependencies.
 */
package com.meldevia.android.ui.register;

public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);
}

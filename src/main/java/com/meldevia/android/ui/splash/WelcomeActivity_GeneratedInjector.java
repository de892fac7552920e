/*
 * Declares one method that takes an existing WelcomeActivity and injects its members.
 */
package com.meldevia.android.ui.splash;

public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}

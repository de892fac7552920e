/*
 * Declares one method that takes an existing SplashActivity and injects its members.
 */
package com.meldevia.android.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}

/*
 * Declares the one method through which an App instance receives its injected dependencies.
 */
package com.meldevia.android;

public interface App_GeneratedInjector {
  void injectApp(App app);
}

/*
 * Declares the hook through which Hilt injects fields into a MainActivity instance.
 */
package com.meldevia.android.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

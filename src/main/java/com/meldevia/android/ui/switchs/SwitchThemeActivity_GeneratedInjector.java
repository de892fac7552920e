/*
 * Declares one method that takes an existing SwitchThemeActivity and injects its members.
 */
package com.meldevia.android.ui.switchs;

public interface SwitchThemeActivity_GeneratedInjector {
  void injectSwitchThemeActivity(SwitchThemeActivity switchThemeActivity);
}

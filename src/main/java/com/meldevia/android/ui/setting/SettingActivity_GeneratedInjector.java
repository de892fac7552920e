/*
 * Declares one hook through which a component injects a SettingActivity's members.
 */
package com.meldevia.android.ui.setting;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}

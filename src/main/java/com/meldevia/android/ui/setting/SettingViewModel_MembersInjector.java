/*
 * Sets the inherited PreferencesHelper on an existing SettingViewModel by delegating to
 * BaseViewModel_MembersInjector. This matches the member step that SettingViewModel_Factory runs
 * after construction.
 */
package com.meldevia.android.ui.setting;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingViewModel_MembersInjector implements MembersInjector<SettingViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SettingViewModel_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<SettingViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new SettingViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(SettingViewModel instance) {
    // The provider is asked on each injectMembers call rather than once when the injector is
    // created, so the helper is resolved at injection time.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

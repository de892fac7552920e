/*
 * Injects preferencesHelper into an already constructed DefaultViewModel. Each injectMembers call
 * takes one value from the provider and passes it to BaseViewModel_MembersInjector, whose setter
 * accepts any BaseViewModel.
 */
package com.meldevia.android.ui.base;

import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultViewModel_MembersInjector implements MembersInjector<DefaultViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DefaultViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<DefaultViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DefaultViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(DefaultViewModel instance) {
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

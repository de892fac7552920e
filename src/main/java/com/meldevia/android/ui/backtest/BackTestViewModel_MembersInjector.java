/*
 * Injects preferencesHelper into an existing BackTestViewModel by delegating to
 * BaseViewModel_MembersInjector. It holds a single provider and queries it once per injectMembers
 * call.
 */
package com.meldevia.android.ui.backtest;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackTestViewModel_MembersInjector implements MembersInjector<BackTestViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public BackTestViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<BackTestViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new BackTestViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(BackTestViewModel instance) {
    // Delegates because the setter accepts any BaseViewModel, which is the type that exposes the
    // field.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

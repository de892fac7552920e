/*
 * Assigns the members of an existing MyselfViewModel that are not passed to its constructor. Only
 * the preferences helper is set, and that is delegated to the base view model's injector.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyselfViewModel_MembersInjector implements MembersInjector<MyselfViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MyselfViewModel_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MyselfViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MyselfViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MyselfViewModel instance) {
    // Each call fetches from the provider again, so repeated injection can store a different
    // helper when the provider is unscoped.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

/*
 * Injects fields into an ExchangeViewModel that has already been constructed. Its only work is
 * setting the base view model's PreferencesHelper from the provider given at creation.
 */
package com.meldevia.android.ui.exchange;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeViewModel_MembersInjector implements MembersInjector<ExchangeViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ExchangeViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<ExchangeViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ExchangeViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(ExchangeViewModel instance) {
    // The provider is queried on every call, so injecting twice may assign a different helper if
    // that provider is unscoped.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

/*
 * Performs field injection on an already constructed ExchangeDetailViewModel. Its only assigned
 * field is the base view model's PreferencesHelper, taken from the provider given at creation.
 */
package com.meldevia.android.ui.exchangedetail;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeDetailViewModel_MembersInjector implements MembersInjector<ExchangeDetailViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ExchangeDetailViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<ExchangeDetailViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ExchangeDetailViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(ExchangeDetailViewModel instance) {
    // Delegates to the base class's injector, since the field lives there; the provider is asked
    // again on each call.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

/*
 * Sets the PreferencesHelper field that InvestmentViewModel inherits from its base class on an
 * instance that already exists, leaving the assignment itself to BaseViewModel_MembersInjector.
 */
package com.meldevia.android.ui.investment;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestmentViewModel_MembersInjector implements MembersInjector<InvestmentViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public InvestmentViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<InvestmentViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new InvestmentViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(InvestmentViewModel instance) {
    // Asks the provider for a value on every call, doing the same step as
    // InvestmentViewModel_Factory.get, so both paths set the helper the same way.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

/*
 * Injects the inherited preferences helper into an existing StrategyRunDetailViewModel without
 * building it, using the base view model's injector.
 */
package com.meldevia.android.ui.run;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyRunDetailViewModel_MembersInjector implements MembersInjector<StrategyRunDetailViewModel> {
  /**
   * A provider is held rather than a value, so each injectMembers call queries it again.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public StrategyRunDetailViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<StrategyRunDetailViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new StrategyRunDetailViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(StrategyRunDetailViewModel instance) {
    // The helper belongs to the base class, so injection is delegated to the base injector rather
    // than done here.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

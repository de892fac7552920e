/*
 * Sets the members of an already constructed DashboardViewModel that its constructor does not
 * take. Here that is only the preferences helper, and the work is delegated to the base view
 * model's injector.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardViewModel_MembersInjector implements MembersInjector<DashboardViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DashboardViewModel_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<DashboardViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DashboardViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(DashboardViewModel instance) {
    // The provider is asked again on each call, so injecting twice may assign a different helper
    // if the provider is unscoped.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

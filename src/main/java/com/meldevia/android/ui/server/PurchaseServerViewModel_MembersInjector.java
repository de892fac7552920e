/*
 * Injects the inherited PreferencesHelper into an already constructed PurchaseServerViewModel. The
 * work is delegated to BaseViewModel_MembersInjector, the same call
 * PurchaseServerViewModel_Factory makes after building its instance.
 */
package com.meldevia.android.ui.server;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseServerViewModel_MembersInjector implements MembersInjector<PurchaseServerViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public PurchaseServerViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<PurchaseServerViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new PurchaseServerViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(PurchaseServerViewModel instance) {
    // Calls the provider on every injection instead of caching a value, so each injected instance
    // gets whatever the provider yields at that moment.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

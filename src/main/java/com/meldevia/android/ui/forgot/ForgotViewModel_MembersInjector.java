/*
 * Injects fields into an existing ForgotViewModel. injectMembers first sets the base view model's
 * PreferencesHelper, then sets the registerRepo field from its own provider. The static
 * injectRegisterRepo is also called by ForgotViewModel_Factory, so both paths set the field the
 * same way.
 */
package com.meldevia.android.ui.forgot;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.register.RegisterRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotViewModel_MembersInjector implements MembersInjector<ForgotViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<RegisterRepo> registerRepoProvider;

  public ForgotViewModel_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RegisterRepo> registerRepoProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.registerRepoProvider = registerRepoProvider;
  }

  public static MembersInjector<ForgotViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RegisterRepo> registerRepoProvider) {
    return new ForgotViewModel_MembersInjector(preferencesHelperProvider, registerRepoProvider);
  }

  @Override
  public void injectMembers(ForgotViewModel instance) {
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    // Runs after the base-class injection, matching the order used in ForgotViewModel_Factory.get.
    injectRegisterRepo(instance, registerRepoProvider.get());
  }

  /**
   * Plain field write with no null check; whatever the provider returned is stored as is.
   */
  public static void injectRegisterRepo(ForgotViewModel instance, RegisterRepo registerRepo) {
    instance.registerRepo = registerRepo;
  }
}

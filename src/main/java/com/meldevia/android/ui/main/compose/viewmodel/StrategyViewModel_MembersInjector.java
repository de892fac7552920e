/*
 * Fills in the members of an existing StrategyViewModel that its constructor does not take. The
 * preferences helper is set first through the base view model injector, then the login repo
 * through the static injectLoginRepo, which StrategyViewModel_Factory also calls directly.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.login.LoginRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyViewModel_MembersInjector implements MembersInjector<StrategyViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<LoginRepo> loginRepoProvider;

  public StrategyViewModel_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LoginRepo> loginRepoProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.loginRepoProvider = loginRepoProvider;
  }

  public static MembersInjector<StrategyViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LoginRepo> loginRepoProvider) {
    return new StrategyViewModel_MembersInjector(preferencesHelperProvider, loginRepoProvider);
  }

  @Override
  public void injectMembers(StrategyViewModel instance) {
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    // Both providers are queried on every call, so a second injection may replace either value
    // when its provider is unscoped.
    injectLoginRepo(instance, loginRepoProvider.get());
  }

  /**
   * Writes the field directly, so loginRepo must be non-private and reachable from this package.
   * No null check is made, so a null argument is stored as is.
   */
  public static void injectLoginRepo(StrategyViewModel instance, LoginRepo loginRepo) {
    instance.loginRepo = loginRepo;
  }
}

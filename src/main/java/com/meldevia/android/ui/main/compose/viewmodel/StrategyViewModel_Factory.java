/*
 * Builds StrategyViewModel instances for the Dagger graph. get() constructs the view model from a
 * strategy repo and a dispatcher, then sets two members after construction. The preferences helper
 * goes through the base view model injector, and the login repo through
 * StrategyViewModel_MembersInjector. Each get() call asks every provider again.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.login.LoginRepo;
import com.meldevia.android.ui.main.compose.repo.StrategyRepo;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyViewModel_Factory implements Factory<StrategyViewModel> {
  private final Provider<StrategyRepo> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Feeds the loginRepo field, which is assigned after construction rather than passed to the
   * constructor.
   */
  private final Provider<LoginRepo> loginRepoProvider;

  public StrategyViewModel_Factory(Provider<StrategyRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LoginRepo> loginRepoProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.loginRepoProvider = loginRepoProvider;
  }

  @Override
  public StrategyViewModel get() {
    // The preferences helper is assigned first and the login repo second, both after the
    // constructor returns. Neither value is available inside the StrategyViewModel constructor.
    StrategyViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    StrategyViewModel_MembersInjector.injectLoginRepo(instance, loginRepoProvider.get());
    return instance;
  }

  public static StrategyViewModel_Factory create(Provider<StrategyRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LoginRepo> loginRepoProvider) {
    return new StrategyViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider, loginRepoProvider);
  }

  public static StrategyViewModel newInstance(StrategyRepo repo, DispatcherProvider appDispatcher) {
    return new StrategyViewModel(repo, appDispatcher);
  }
}

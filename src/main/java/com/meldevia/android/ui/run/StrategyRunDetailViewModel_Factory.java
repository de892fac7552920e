/*
 * Builds StrategyRunDetailViewModel instances in two steps. The constructor receives the
 * run-detail repo and the dispatcher provider, and the base view model's preferences helper is
 * injected once construction finishes. Each get call asks every one of the three providers for a
 * value.
 */
package com.meldevia.android.ui.run;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyRunDetailViewModel_Factory implements Factory<StrategyRunDetailViewModel> {
  private final Provider<StrategyRunDetailRepo> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public StrategyRunDetailViewModel_Factory(Provider<StrategyRunDetailRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public StrategyRunDetailViewModel get() {
    // Only the repo and the dispatcher go through the constructor; the preferences helper is
    // handled on the next line.
    StrategyRunDetailViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    // Runs after construction, so the constructor cannot depend on the preferences helper.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static StrategyRunDetailViewModel_Factory create(
      Provider<StrategyRunDetailRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new StrategyRunDetailViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Builds from values the caller already has, without injecting the preferences helper.
   */
  public static StrategyRunDetailViewModel newInstance(StrategyRunDetailRepo repo,
      DispatcherProvider appDispatcher) {
    return new StrategyRunDetailViewModel(repo, appDispatcher);
  }
}

/*
 * Builds DashboardViewModel instances for the Dagger graph. get() takes a repo and a dispatcher
 * from their providers and constructs the view model through newInstance. It then sets the
 * preferences helper on it through the base view model's member injector before returning it.
 * Every get() call asks each provider again, so whether instances are shared depends on how those
 * providers are scoped.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.main.compose.repo.DashboardRepo;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<DashboardRepo> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DashboardViewModel_Factory(Provider<DashboardRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Constructor arguments are resolved first and the preferences helper is assigned only
    // afterwards. That helper is therefore not yet set while the DashboardViewModel constructor
    // runs.
    DashboardViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static DashboardViewModel_Factory create(
      Provider<DashboardRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DashboardViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  public static DashboardViewModel newInstance(DashboardRepo repo,
      DispatcherProvider appDispatcher) {
    return new DashboardViewModel(repo, appDispatcher);
  }
}

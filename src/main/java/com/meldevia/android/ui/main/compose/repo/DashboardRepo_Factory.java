/*
 * Creates DashboardRepo instances for Dagger, passing an API service and a preferences helper from
 * their providers directly into the constructor with no later member injection.
 */
package com.meldevia.android.ui.main.compose.repo;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardRepo_Factory implements Factory<DashboardRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DashboardRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DashboardRepo get() {
    // Providers are read in constructor order on every call, so each get returns a new
    // DashboardRepo.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static DashboardRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DashboardRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  /**
   * Static so that callers holding ready values can build the repository without any providers.
   */
  public static DashboardRepo newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new DashboardRepo(apiService, preferencesHelper);
  }
}

/*
 * Supplies PurchaseServerRepo instances for Dagger by constructor injection only. get takes an
 * ApiService and a PreferencesHelper from the held providers and passes both straight to the
 * constructor. No member-injection step follows, unlike the view model factories. create builds
 * the factory, and newInstance builds a repo from ready values.
 */
package com.meldevia.android.ui.server;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseServerRepo_Factory implements Factory<PurchaseServerRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public PurchaseServerRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public PurchaseServerRepo get() {
    // Both providers are queried on every call, so scoping decides whether the dependencies are
    // shared between repos.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static PurchaseServerRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new PurchaseServerRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  public static PurchaseServerRepo newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new PurchaseServerRepo(apiService, preferencesHelper);
  }
}

/*
 * Builds InvestmentRepo instances for Dagger: get pulls an ApiService and a PreferencesHelper from
 * the two providers stored at construction and hands them to newInstance, which calls the repo's
 * constructor.
 */
package com.meldevia.android.ui.investment;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvestmentRepo_Factory implements Factory<InvestmentRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public InvestmentRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public InvestmentRepo get() {
    // Nothing is cached here, so every get asks both providers again and returns a new
    // InvestmentRepo; the ApiService is obtained before the PreferencesHelper.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static InvestmentRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new InvestmentRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  /**
   * Static so a caller that already holds both dependencies can build the repo without creating a
   * factory or providers.
   */
  public static InvestmentRepo newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new InvestmentRepo(apiService, preferencesHelper);
  }
}

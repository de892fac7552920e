/*
 * Builds ExchangeRepo instances for Dagger. get resolves an ApiService and a PreferencesHelper
 * from the stored providers and passes both to newInstance, which runs the constructor. create
 * only captures the providers, so no dependency is resolved before get runs.
 */
package com.meldevia.android.ui.exchange;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeRepo_Factory implements Factory<ExchangeRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ExchangeRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ExchangeRepo get() {
    // Every call constructs a new ExchangeRepo around whatever the two providers return at that
    // moment.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static ExchangeRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ExchangeRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  public static ExchangeRepo newInstance(ApiService apiService, PreferencesHelper preferencesHelper) {
    return new ExchangeRepo(apiService, preferencesHelper);
  }
}

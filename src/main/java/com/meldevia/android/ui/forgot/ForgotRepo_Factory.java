/*
 * Builds ForgotRepo instances for Dagger. get resolves an ApiService and a PreferencesHelper from
 * the stored providers and passes them to newInstance, which runs the constructor. create only
 * captures the providers, so nothing is resolved before get.
 */
package com.meldevia.android.ui.forgot;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotRepo_Factory implements Factory<ForgotRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ForgotRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ForgotRepo get() {
    // Every call constructs a new ForgotRepo around whatever the providers return then.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static ForgotRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ForgotRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  public static ForgotRepo newInstance(ApiService apiService, PreferencesHelper preferencesHelper) {
    return new ForgotRepo(apiService, preferencesHelper);
  }
}

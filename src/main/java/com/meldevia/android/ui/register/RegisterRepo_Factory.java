/*
 * Builds RegisterRepo instances for Dagger from an ApiService and a PreferencesHelper that are
 * supplied through providers. get pulls one value from each provider and hands both to the
 * constructor through newInstance. newInstance also lets callers build a repo directly from values
 * they already have.
 */
package com.meldevia.android.ui.register;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterRepo_Factory implements Factory<RegisterRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public RegisterRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public RegisterRepo get() {
    // Arguments are fetched in constructor order, api service first, and each provider is called
    // once per get.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static RegisterRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new RegisterRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  public static RegisterRepo newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new RegisterRepo(apiService, preferencesHelper);
  }
}

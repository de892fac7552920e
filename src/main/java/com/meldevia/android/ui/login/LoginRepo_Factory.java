/*
 * Builds LoginRepo instances for Dagger: get pulls an ApiService and a PreferencesHelper from the
 * two providers stored at construction and hands them to newInstance, which calls the repo's
 * constructor.
 */
package com.meldevia.android.ui.login;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepo_Factory implements Factory<LoginRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LoginRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public LoginRepo get() {
    // Nothing is cached, so each get asks both providers again and returns a new LoginRepo.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static LoginRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LoginRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  /**
   * Static so a caller that already holds both dependencies can build the repo without a factory
   * or providers.
   */
  public static LoginRepo newInstance(ApiService apiService, PreferencesHelper preferencesHelper) {
    return new LoginRepo(apiService, preferencesHelper);
  }
}

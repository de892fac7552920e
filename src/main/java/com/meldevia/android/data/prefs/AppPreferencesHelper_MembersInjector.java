package com.meldevia.android.data.prefs;

import com.meldevia.android.data.network.ApiService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppPreferencesHelper_MembersInjector implements MembersInjector<AppPreferencesHelper> {
  private final Provider<ApiService> apiServiceProvider;

  public AppPreferencesHelper_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AppPreferencesHelper> create(
      Provider<ApiService> apiServiceProvider) {
    return new AppPreferencesHelper_MembersInjector(apiServiceProvider);
  }

  /**
   * A new Lazy is made on every injection; the ApiService itself is created on its first get().
   */
  @Override
  public void injectMembers(AppPreferencesHelper instance) {
    injectApiService(instance, DoubleCheck.lazy(apiServiceProvider));
  }

  /**
   * Writes the field directly, so apiService must stay visible to this package.
   */
  public static void injectApiService(AppPreferencesHelper instance, Lazy<ApiService> apiService) {
    instance.apiService = apiService;
  }
}

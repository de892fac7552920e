package com.meldevia.android.data.prefs;

import android.content.Context;

import com.meldevia.android.data.network.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesHelper_Factory implements Factory<AppPreferencesHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AppPreferencesHelper_Factory(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AppPreferencesHelper get() {
    // apiService is a field, not a constructor argument, so it is assigned after construction.
    AppPreferencesHelper instance = newInstance(contextProvider.get());
    AppPreferencesHelper_MembersInjector.injectApiService(instance, DoubleCheck.lazy(apiServiceProvider));
    return instance;
  }

  public static AppPreferencesHelper_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AppPreferencesHelper_Factory(contextProvider, apiServiceProvider);
  }

  /**
   * The result has no apiService yet. Direct callers must follow up with
   * AppPreferencesHelper_MembersInjector.injectApiService before the helper calls the server.
   */
  public static AppPreferencesHelper newInstance(Context context) {
    return new AppPreferencesHelper(context);
  }
}

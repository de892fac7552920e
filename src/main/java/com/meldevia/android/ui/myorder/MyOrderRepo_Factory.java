/*
 * Builds MyOrderRepo objects from ApiService and PreferencesHelper providers. get() resolves both
 * providers on every call and forwards them to newInstance, so whether repos share dependencies
 * rests on provider scope. create defers all resolution until get().
 */
package com.meldevia.android.ui.myorder;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderRepo_Factory implements Factory<MyOrderRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MyOrderRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MyOrderRepo get() {
    // Arguments follow the MyOrderRepo constructor's order: the API service first, then
    // preferences.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static MyOrderRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MyOrderRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  public static MyOrderRepo newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new MyOrderRepo(apiService, preferencesHelper);
  }
}

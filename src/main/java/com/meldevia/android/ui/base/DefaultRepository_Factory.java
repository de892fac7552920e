/*
 * Builds a DefaultRepository purely through its constructor, passing an ApiService and a
 * PreferencesHelper. Unlike the view model factories, no field injection follows. Each get call
 * takes fresh values from both providers and constructs a new repository, so any sharing depends
 * on how the providers are scoped.
 */
package com.meldevia.android.ui.base;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRepository_Factory implements Factory<DefaultRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DefaultRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DefaultRepository get() {
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static DefaultRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DefaultRepository_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  /**
   * The argument order matches the constructor: apiService first, then preferencesHelper.
   */
  public static DefaultRepository newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new DefaultRepository(apiService, preferencesHelper);
  }
}

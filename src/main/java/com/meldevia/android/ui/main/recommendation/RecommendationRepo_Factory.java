/*
 * Builds RecommendationRepo objects from two providers, one for ApiService and one for
 * PreferencesHelper. get() asks each provider for a value on every call and passes both to
 * newInstance, so how the providers are scoped decides whether repos share their dependencies.
 * create only wraps the providers and resolves nothing until get() runs.
 */
package com.meldevia.android.ui.main.recommendation;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendationRepo_Factory implements Factory<RecommendationRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public RecommendationRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public RecommendationRepo get() {
    // Arguments go in the same order as the RecommendationRepo constructor takes them: the API
    // service first, then the preferences helper.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static RecommendationRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new RecommendationRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  public static RecommendationRepo newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new RecommendationRepo(apiService, preferencesHelper);
  }
}

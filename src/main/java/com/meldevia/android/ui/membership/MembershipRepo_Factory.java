/*
 * Builds MembershipRepo objects from an ApiService provider and a PreferencesHelper provider. Each
 * get() resolves both providers again and passes the results to newInstance, so sharing depends on
 * the providers' scope. create stores the providers without calling them, and newInstance
 * constructs directly from ready values.
 */
package com.meldevia.android.ui.membership;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipRepo_Factory implements Factory<MembershipRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MembershipRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MembershipRepo get() {
    // Argument order follows the MembershipRepo constructor: the API service, then the preferences
    // helper.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static MembershipRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MembershipRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  public static MembershipRepo newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new MembershipRepo(apiService, preferencesHelper);
  }
}

/*
 * Creates MySelfRepo instances for Dagger by handing the API service and the preferences helper
 * from their providers straight to the constructor. No members are set afterward.
 */
package com.meldevia.android.ui.main.compose.repo;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MySelfRepo_Factory implements Factory<MySelfRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MySelfRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MySelfRepo get() {
    // Every call returns a fresh repository; sharing one instance would need a scope applied
    // around this factory.
    return newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static MySelfRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MySelfRepo_Factory(apiServiceProvider, preferencesHelperProvider);
  }

  public static MySelfRepo newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new MySelfRepo(apiService, preferencesHelper);
  }
}

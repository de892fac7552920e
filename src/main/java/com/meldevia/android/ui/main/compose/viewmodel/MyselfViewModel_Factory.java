/*
 * Builds MyselfViewModel instances for the Dagger graph. get() takes a MySelfRepo and a dispatcher
 * from their providers and constructs the view model through newInstance. It then assigns the
 * preferences helper through the base view model's injector. Each get() call queries every
 * provider again, so sharing depends on how those providers are scoped.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.main.compose.repo.MySelfRepo;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyselfViewModel_Factory implements Factory<MyselfViewModel> {
  private final Provider<MySelfRepo> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MyselfViewModel_Factory(Provider<MySelfRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MyselfViewModel get() {
    // Construction comes before member assignment, so the preferences helper is still unset while
    // the MyselfViewModel constructor runs.
    MyselfViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static MyselfViewModel_Factory create(Provider<MySelfRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MyselfViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  public static MyselfViewModel newInstance(MySelfRepo repo, DispatcherProvider appDispatcher) {
    return new MyselfViewModel(repo, appDispatcher);
  }
}

/*
 * Creates BackTestViewModel instances. get passes a DefaultRepository and a DispatcherProvider to
 * the constructor, then sets the preferencesHelper field that BaseViewModel exposes, through
 * BaseViewModel_MembersInjector. All three providers are queried on every get call, so any reuse
 * of instances depends on the providers, not on this factory.
 */
package com.meldevia.android.ui.backtest;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.base.DefaultRepository;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackTestViewModel_Factory implements Factory<BackTestViewModel> {
  private final Provider<DefaultRepository> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public BackTestViewModel_Factory(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public BackTestViewModel get() {
    // preferencesHelper is not a constructor argument. The constructor body therefore runs before
    // this field is set and cannot rely on it.
    BackTestViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static BackTestViewModel_Factory create(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new BackTestViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Constructs the view model without field injection, so a caller using it directly must set
   * preferencesHelper itself.
   */
  public static BackTestViewModel newInstance(DefaultRepository repo,
      DispatcherProvider appDispatcher) {
    return new BackTestViewModel(repo, appDispatcher);
  }
}

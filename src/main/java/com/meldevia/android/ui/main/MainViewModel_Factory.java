/*
 * Builds MainViewModel instances for Dagger: get takes a MainRepo and a dispatcher source from
 * providers, constructs the view model, then sets the base class's preferences helper. The helper
 * is only present after get returns, not inside the constructor.
 */
package com.meldevia.android.ui.main;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainRepo> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MainViewModel_Factory(Provider<MainRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MainViewModel get() {
    // newInstance takes only the constructor arguments; the preferences helper is not among them.
    MainViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    // Uses the base view model's injector, so the setter lives with the base class and is shared
    // with the LoginIpDetectViewModel factory.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static MainViewModel_Factory create(Provider<MainRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MainViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  public static MainViewModel newInstance(MainRepo repo, DispatcherProvider appDispatcher) {
    return new MainViewModel(repo, appDispatcher);
  }
}

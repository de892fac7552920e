/*
 * Builds RegisterViewModel instances in two steps. The constructor receives the register repo and
 * the dispatcher provider, and the base view model's preferences helper is injected afterward. The
 * three providers are stored at construction, and each is asked for a value on every get call.
 */
package com.meldevia.android.ui.register;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<RegisterRepo> registerRepoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public RegisterViewModel_Factory(Provider<RegisterRepo> registerRepoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.registerRepoProvider = registerRepoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public RegisterViewModel get() {
    // newInstance covers only the constructor arguments, and the preferences helper is not one of
    // them.
    RegisterViewModel instance = newInstance(registerRepoProvider.get(), appDispatcherProvider.get());
    // Runs after the constructor returns, so constructor code cannot rely on the preferences
    // helper being present yet.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static RegisterViewModel_Factory create(Provider<RegisterRepo> registerRepoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new RegisterViewModel_Factory(registerRepoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  public static RegisterViewModel newInstance(RegisterRepo registerRepo,
      DispatcherProvider appDispatcher) {
    return new RegisterViewModel(registerRepo, appDispatcher);
  }
}

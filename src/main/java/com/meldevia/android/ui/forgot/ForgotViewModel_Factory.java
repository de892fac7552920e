/*
 * Creates ForgotViewModel instances through the constructor plus two field assignments. get passes
 * a ForgotRepo and a DispatcherProvider to newInstance, then sets the base view model's
 * PreferencesHelper, and finally sets the registerRepo field with a RegisterRepo. Both fields are
 * assigned after the constructor returns, so neither is available inside the constructor.
 */
package com.meldevia.android.ui.forgot;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.register.RegisterRepo;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotViewModel_Factory implements Factory<ForgotViewModel> {
  private final Provider<ForgotRepo> forgotRepoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<RegisterRepo> registerRepoProvider;

  public ForgotViewModel_Factory(Provider<ForgotRepo> forgotRepoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RegisterRepo> registerRepoProvider) {
    this.forgotRepoProvider = forgotRepoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.registerRepoProvider = registerRepoProvider;
  }

  @Override
  public ForgotViewModel get() {
    ForgotViewModel instance = newInstance(forgotRepoProvider.get(), appDispatcherProvider.get());
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    // The RegisterRepo arrives through a field rather than the constructor.
    // ForgotViewModel_MembersInjector writes that field directly, so it cannot be private.
    ForgotViewModel_MembersInjector.injectRegisterRepo(instance, registerRepoProvider.get());
    return instance;
  }

  public static ForgotViewModel_Factory create(Provider<ForgotRepo> forgotRepoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RegisterRepo> registerRepoProvider) {
    return new ForgotViewModel_Factory(forgotRepoProvider, appDispatcherProvider, preferencesHelperProvider, registerRepoProvider);
  }

  /**
   * Builds the object with neither field set; callers that use this directly must assign both
   * themselves.
   */
  public static ForgotViewModel newInstance(ForgotRepo forgotRepo,
      DispatcherProvider appDispatcherProvider) {
    return new ForgotViewModel(forgotRepo, appDispatcherProvider);
  }
}

/*
 * Builds LoginIpDetectViewModel instances for Dagger: get takes a repository and a dispatcher
 * source from its providers, constructs the view model, then sets the preferences helper declared
 * on the base view model. Construction always comes before that member injection, so the helper is
 * not yet set while the constructor runs.
 */
package com.meldevia.android.ui.loginipdetect;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.base.DefaultRepository;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginIpDetectViewModel_Factory implements Factory<LoginIpDetectViewModel> {
  private final Provider<DefaultRepository> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LoginIpDetectViewModel_Factory(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public LoginIpDetectViewModel get() {
    // Every get call asks each provider again, so whether repositories or dispatchers are shared
    // depends on how those providers are scoped.
    LoginIpDetectViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    // The preferences helper is not a constructor argument; it belongs to the base class, so it is
    // set through the base view model's injector once the object exists.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static LoginIpDetectViewModel_Factory create(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LoginIpDetectViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Takes only the constructor arguments, so a view model built here directly has no preferences
   * helper until one is injected.
   */
  public static LoginIpDetectViewModel newInstance(DefaultRepository repo,
      DispatcherProvider appDispatcher) {
    return new LoginIpDetectViewModel(repo, appDispatcher);
  }
}

/*
 * Creates LoginViewModel instances in two steps: the constructor receives the LoginRepo and the
 * dispatcher provider, and then BaseViewModel_MembersInjector sets the PreferencesHelper inherited
 * from the base view model. All three providers are stored at construction, and get asks each of
 * them once per call.
 */
package com.meldevia.android.ui.login;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepo> loginRepoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LoginViewModel_Factory(Provider<LoginRepo> loginRepoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.loginRepoProvider = loginRepoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public LoginViewModel get() {
    LoginViewModel instance = newInstance(loginRepoProvider.get(), appDispatcherProvider.get());
    // The helper is assigned only after the constructor has returned, so code that runs inside
    // LoginViewModel's constructor cannot see the value set here.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(Provider<LoginRepo> loginRepoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LoginViewModel_Factory(loginRepoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Runs only the constructor and leaves the PreferencesHelper unset, so a caller using it
   * directly must inject members separately.
   */
  public static LoginViewModel newInstance(LoginRepo loginRepo, DispatcherProvider appDispatcher) {
    return new LoginViewModel(loginRepo, appDispatcher);
  }
}

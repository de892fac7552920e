/*
 * Creates Login2faViewModel instances in two steps: the constructor receives a DefaultRepository
 * and the dispatcher provider, and then BaseViewModel_MembersInjector sets the PreferencesHelper
 * inherited from the base view model. The three providers are stored at construction, and get asks
 * each of them once per call, so each call yields a new view model.
 */
package com.meldevia.android.ui.login2fa;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.base.DefaultRepository;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Login2faViewModel_Factory implements Factory<Login2faViewModel> {
  private final Provider<DefaultRepository> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public Login2faViewModel_Factory(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public Login2faViewModel get() {
    Login2faViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    // The helper is assigned only after the constructor has returned, so code that runs inside
    // Login2faViewModel's constructor cannot see the value set here.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static Login2faViewModel_Factory create(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new Login2faViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Runs only the constructor and leaves the PreferencesHelper unset, so a caller that uses it
   * directly must inject members separately.
   */
  public static Login2faViewModel newInstance(DefaultRepository repo,
      DispatcherProvider appDispatcher) {
    return new Login2faViewModel(repo, appDispatcher);
  }
}

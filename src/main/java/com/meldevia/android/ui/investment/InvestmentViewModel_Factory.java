/*
 * Creates InvestmentViewModel instances in two steps: the constructor receives the repo and the
 * dispatcher provider, and then BaseViewModel_MembersInjector sets the PreferencesHelper that the
 * view model inherits from its base class. The three providers are stored at construction, and get
 * asks each of them once per call.
 */
package com.meldevia.android.ui.investment;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvestmentViewModel_Factory implements Factory<InvestmentViewModel> {
  private final Provider<InvestmentRepo> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public InvestmentViewModel_Factory(Provider<InvestmentRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public InvestmentViewModel get() {
    InvestmentViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    // The helper is assigned only after the constructor has returned, so code that runs inside
    // InvestmentViewModel's constructor cannot see the value set here.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static InvestmentViewModel_Factory create(Provider<InvestmentRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new InvestmentViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Runs only the constructor and does not set the PreferencesHelper, so a caller that uses it
   * directly must inject members separately.
   */
  public static InvestmentViewModel newInstance(InvestmentRepo repo,
      DispatcherProvider appDispatcher) {
    return new InvestmentViewModel(repo, appDispatcher);
  }
}

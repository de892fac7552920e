/*
 * Builds PurchaseServerViewModel instances for Dagger in two steps. get constructs the view model
 * from a PurchaseServerRepo and a DispatcherProvider, both taken from their providers. It then
 * sets the inherited PreferencesHelper through BaseViewModel_MembersInjector. The repo provider
 * can be backed by PurchaseServerRepo_Factory, so each get may also build a repo.
 */
package com.meldevia.android.ui.server;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseServerViewModel_Factory implements Factory<PurchaseServerViewModel> {
  private final Provider<PurchaseServerRepo> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public PurchaseServerViewModel_Factory(Provider<PurchaseServerRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public PurchaseServerViewModel get() {
    PurchaseServerViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    // Runs after newInstance because the helper is a member of the built object, not a constructor
    // parameter. Skipping it leaves the field unset.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static PurchaseServerViewModel_Factory create(Provider<PurchaseServerRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new PurchaseServerViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Takes only the constructor arguments, so the PreferencesHelper must be injected separately on
   * the result.
   */
  public static PurchaseServerViewModel newInstance(PurchaseServerRepo repo,
      DispatcherProvider appDispatcher) {
    return new PurchaseServerViewModel(repo, appDispatcher);
  }
}

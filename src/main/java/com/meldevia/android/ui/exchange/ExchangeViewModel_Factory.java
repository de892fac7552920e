/*
 * Creates ExchangeViewModel instances in two steps. First, newInstance runs the constructor with
 * an ExchangeRepo and a DispatcherProvider. Then get assigns the PreferencesHelper declared on the
 * base view model through BaseViewModel_MembersInjector. Providers are stored at construction and
 * resolved only inside get.
 */
package com.meldevia.android.ui.exchange;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeViewModel_Factory implements Factory<ExchangeViewModel> {
  private final Provider<ExchangeRepo> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ExchangeViewModel_Factory(Provider<ExchangeRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ExchangeViewModel get() {
    ExchangeViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    // Field injection can only follow construction, so the preferences helper is not yet set while
    // the ExchangeViewModel constructor runs.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static ExchangeViewModel_Factory create(Provider<ExchangeRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ExchangeViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Constructor-only path: a caller using it directly must set the preferences helper itself, as
   * get does.
   */
  public static ExchangeViewModel newInstance(ExchangeRepo repo,
      DispatcherProvider appDispatcherProvider) {
    return new ExchangeViewModel(repo, appDispatcherProvider);
  }
}

/*
 * Creates ExchangeDetailViewModel instances. get resolves a DefaultRepository and a
 * DispatcherProvider, passes them to the constructor through newInstance, then assigns the
 * PreferencesHelper declared on the base view model. The three providers are kept from
 * construction and queried on each get, so every call yields a fresh view model.
 */
package com.meldevia.android.ui.exchangedetail;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.base.DefaultRepository;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeDetailViewModel_Factory implements Factory<ExchangeDetailViewModel> {
  private final Provider<DefaultRepository> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ExchangeDetailViewModel_Factory(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ExchangeDetailViewModel get() {
    // Constructor arguments come first, because the view model must exist before any field can be
    // set on it.
    ExchangeDetailViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static ExchangeDetailViewModel_Factory create(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ExchangeDetailViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Skips field injection, so the returned object has no preferences helper until a caller assigns
   * one.
   */
  public static ExchangeDetailViewModel newInstance(DefaultRepository repo,
      DispatcherProvider appDispatcherProvider) {
    return new ExchangeDetailViewModel(repo, appDispatcherProvider);
  }
}

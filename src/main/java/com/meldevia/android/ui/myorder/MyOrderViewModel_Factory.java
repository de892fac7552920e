/*
 * Creates MyOrderViewModel objects in two stages. The repo and a DispatcherProvider go through the
 * constructor. Afterwards the base-class PreferencesHelper is set through
 * BaseViewModel_MembersInjector. The helper is not a constructor argument, so it exists only once
 * get() completes. An object made with newInstance alone lacks it.
 */
package com.meldevia.android.ui.myorder;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderViewModel_Factory implements Factory<MyOrderViewModel> {
  private final Provider<MyOrderRepo> myOrderRepoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MyOrderViewModel_Factory(Provider<MyOrderRepo> myOrderRepoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.myOrderRepoProvider = myOrderRepoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MyOrderViewModel get() {
    MyOrderViewModel instance = newInstance(myOrderRepoProvider.get(), appDispatcherProvider.get());
    // This happens after construction, so the helper is unassigned during the constructor body.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static MyOrderViewModel_Factory create(Provider<MyOrderRepo> myOrderRepoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MyOrderViewModel_Factory(myOrderRepoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  public static MyOrderViewModel newInstance(MyOrderRepo myOrderRepo,
      DispatcherProvider appDispatcher) {
    // Supplies only the constructor's dependencies; the preferences field stays unset.
    return new MyOrderViewModel(myOrderRepo, appDispatcher);
  }
}

/*
 * Builds SettingViewModel instances for Dagger in two steps. get passes a DefaultRepository and a
 * DispatcherProvider, each drawn from its provider, to the constructor. It then sets the inherited
 * PreferencesHelper via BaseViewModel_MembersInjector. Because the factory holds providers, all
 * three dependencies are requested anew on every get call.
 */
package com.meldevia.android.ui.setting;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.base.DefaultRepository;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<DefaultRepository> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SettingViewModel_Factory(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public SettingViewModel get() {
    SettingViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    // Must follow construction: the PreferencesHelper is a member set on the built view model, not
    // a constructor argument.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static SettingViewModel_Factory create(Provider<DefaultRepository> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new SettingViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Builds from constructor arguments only, so an instance made here has no PreferencesHelper
   * until member injection is applied.
   */
  public static SettingViewModel newInstance(DefaultRepository repo,
      DispatcherProvider appDispatcher) {
    return new SettingViewModel(repo, appDispatcher);
  }
}

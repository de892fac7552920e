/*
 * Creates DefaultViewModel instances in the same two steps as BackTestViewModel_Factory. It first
 * constructs the view model with a DefaultRepository and a DispatcherProvider. It then sets the
 * preferencesHelper field through BaseViewModel_MembersInjector. The repository comes from
 * repositoryProvider, so its own dependencies are resolved by whatever factory backs that
 * provider.
 */
package com.meldevia.android.ui.base;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultViewModel_Factory implements Factory<DefaultViewModel> {
  private final Provider<DefaultRepository> repositoryProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DefaultViewModel_Factory(Provider<DefaultRepository> repositoryProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DefaultViewModel get() {
    // The setter runs after the constructor returns. Code in the DefaultViewModel constructor
    // therefore sees no preferencesHelper from this factory.
    DefaultViewModel instance = newInstance(repositoryProvider.get(), appDispatcherProvider.get());
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static DefaultViewModel_Factory create(Provider<DefaultRepository> repositoryProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DefaultViewModel_Factory(repositoryProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  /**
   * Returns a view model that does not yet have preferencesHelper injected.
   */
  public static DefaultViewModel newInstance(DefaultRepository repository,
      DispatcherProvider appDispatcher) {
    return new DefaultViewModel(repository, appDispatcher);
  }
}

/*
 * Builds StrategyRunDetailRepo instances in two steps. The constructor takes the api service and
 * the preferences helper, and the pair container is set afterward as a member. get draws one value
 * from each of the three providers per call, while create and the constructor only store the
 * providers.
 */
package com.meldevia.android.ui.run;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.others.PairContainer;
import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyRunDetailRepo_Factory implements Factory<StrategyRunDetailRepo> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Not a constructor argument; it is used only after construction, through the members injector.
   */
  private final Provider<PairContainer> pairContainerProvider;

  public StrategyRunDetailRepo_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PairContainer> pairContainerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.pairContainerProvider = pairContainerProvider;
  }

  @Override
  public StrategyRunDetailRepo get() {
    StrategyRunDetailRepo instance = newInstance(apiServiceProvider.get(), preferencesHelperProvider.get());
    // Sets the repo's pairContainer field after the constructor has run, so the constructor itself
    // sees it unset; newInstance alone leaves it unset too.
    StrategyRunDetailRepo_MembersInjector.injectPairContainer(instance, pairContainerProvider.get());
    return instance;
  }

  public static StrategyRunDetailRepo_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PairContainer> pairContainerProvider) {
    return new StrategyRunDetailRepo_Factory(apiServiceProvider, preferencesHelperProvider, pairContainerProvider);
  }

  public static StrategyRunDetailRepo newInstance(ApiService apiService,
      PreferencesHelper preferencesHelper) {
    return new StrategyRunDetailRepo(apiService, preferencesHelper);
  }
}

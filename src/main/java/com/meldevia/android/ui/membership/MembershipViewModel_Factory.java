/*
 * Creates MembershipViewModel objects. First it calls the constructor with the repo and a
 * DispatcherProvider. Then it sets the base-class PreferencesHelper field through
 * BaseViewModel_MembersInjector. The helper never reaches the constructor, so it is assigned only
 * after construction finishes. newInstance by itself skips this second step and leaves the field
 * unset.
 */
package com.meldevia.android.ui.membership;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipViewModel_Factory implements Factory<MembershipViewModel> {
  private final Provider<MembershipRepo> repoProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MembershipViewModel_Factory(Provider<MembershipRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.repoProvider = repoProvider;
    this.appDispatcherProvider = appDispatcherProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MembershipViewModel get() {
    MembershipViewModel instance = newInstance(repoProvider.get(), appDispatcherProvider.get());
    // Field injection must follow construction; while the constructor runs, the helper is still
    // unassigned.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    return instance;
  }

  public static MembershipViewModel_Factory create(Provider<MembershipRepo> repoProvider,
      Provider<DispatcherProvider> appDispatcherProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MembershipViewModel_Factory(repoProvider, appDispatcherProvider, preferencesHelperProvider);
  }

  public static MembershipViewModel newInstance(MembershipRepo repo,
      DispatcherProvider appDispatcher) {
    // Only the constructor's two dependencies are supplied here.
    return new MembershipViewModel(repo, appDispatcher);
  }
}

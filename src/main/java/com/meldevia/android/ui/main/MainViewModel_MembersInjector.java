/*
 * Sets the base class's preferences helper into an already built MainViewModel by delegating to
 * the base view model injector. It is the same step MainViewModel_Factory runs after construction.
 */
package com.meldevia.android.ui.main;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MainViewModel_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MainViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // Each injection asks the provider again rather than reusing a stored helper.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

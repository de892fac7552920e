/*
 * Sets the inherited PreferencesHelper on an existing SecurityViewModel by delegating to
 * BaseViewModel_MembersInjector. This is the same member step that SecurityViewModel_Factory
 * performs after construction.
 */
package com.meldevia.android.ui.security;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityViewModel_MembersInjector implements MembersInjector<SecurityViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SecurityViewModel_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<SecurityViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new SecurityViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(SecurityViewModel instance) {
    // The provider is queried on each injectMembers call rather than once in the constructor, so
    // the helper is resolved at injection time.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

/*
 * Sets the PreferencesHelper field that Login2faViewModel inherits from its base class on an
 * instance that already exists, leaving the assignment to BaseViewModel_MembersInjector.
 */
package com.meldevia.android.ui.login2fa;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Login2faViewModel_MembersInjector implements MembersInjector<Login2faViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public Login2faViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<Login2faViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new Login2faViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(Login2faViewModel instance) {
    // Asks the provider for a value on every call, doing the same step as
    // Login2faViewModel_Factory.get, so both creation paths set the helper the same way.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

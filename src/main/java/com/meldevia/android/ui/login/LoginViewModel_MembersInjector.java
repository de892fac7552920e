/*
 * Sets the PreferencesHelper field that LoginViewModel inherits from its base class on an instance
 * that already exists, leaving the assignment to BaseViewModel_MembersInjector.
 */
package com.meldevia.android.ui.login;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LoginViewModel_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LoginViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // Asks the provider for a value on every call, doing the same step as
    // LoginViewModel_Factory.get, so both creation paths set the helper alike.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

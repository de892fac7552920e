/*
 * Sets the preferences helper declared on the base view model into an existing
 * LoginIpDetectViewModel by delegating to the base class injector. It performs the same step that
 * the view model factory runs after construction.
 */
package com.meldevia.android.ui.loginipdetect;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginIpDetectViewModel_MembersInjector implements MembersInjector<LoginIpDetectViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LoginIpDetectViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<LoginIpDetectViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LoginIpDetectViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(LoginIpDetectViewModel instance) {
    // Draws a fresh value from the provider on every call instead of keeping a stored helper.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

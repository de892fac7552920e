/*
 * Injects the inherited preferences helper into a RegisterViewModel that has already been built,
 * for cases where the object exists before its members are filled.
 */
package com.meldevia.android.ui.register;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterViewModel_MembersInjector implements MembersInjector<RegisterViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public RegisterViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<RegisterViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new RegisterViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(RegisterViewModel instance) {
    // Delegates to the base view model's injector because the preferences helper belongs to the
    // base class; the provider is queried on every call.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

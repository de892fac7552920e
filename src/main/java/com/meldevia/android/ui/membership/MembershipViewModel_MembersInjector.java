/*
 * Sets the fields of an existing MembershipViewModel. Its only work is assigning the base-class
 * PreferencesHelper through BaseViewModel_MembersInjector. This matches the post-construction step
 * in MembershipViewModel_Factory.get.
 */
package com.meldevia.android.ui.membership;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipViewModel_MembersInjector implements MembersInjector<MembershipViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MembershipViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MembershipViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MembershipViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MembershipViewModel instance) {
    // Every call resolves the provider again.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

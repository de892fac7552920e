/*
 * Fills the fields of an existing MyOrderViewModel. Its only work is setting the base-class
 * PreferencesHelper through BaseViewModel_MembersInjector, the same step
 * MyOrderViewModel_Factory.get performs after construction.
 */
package com.meldevia.android.ui.myorder;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderViewModel_MembersInjector implements MembersInjector<MyOrderViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MyOrderViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<MyOrderViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MyOrderViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(MyOrderViewModel instance) {
    // The provider is queried anew on each call.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

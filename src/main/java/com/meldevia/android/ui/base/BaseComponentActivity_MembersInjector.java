/*
 * Sets the preferencesHelper field on any BaseComponentActivity, whatever its view model type
 * parameter VM. injectMembers takes one value from the provider on each call and passes it to the
 * static setter. The setter is public and static, so it can be called without an injector
 * instance.
 */
package com.meldevia.android.ui.base;

import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseComponentActivity_MembersInjector<VM extends BaseViewModel<?>> implements MembersInjector<BaseComponentActivity<VM>> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public BaseComponentActivity_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static <VM extends BaseViewModel<?>> MembersInjector<BaseComponentActivity<VM>> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new BaseComponentActivity_MembersInjector<VM>(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseComponentActivity<VM> instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Generic over VM, so one setter serves every BaseComponentActivity parameterization. It assigns
   * the value as given, with no null check.
   */
  public static <VM extends BaseViewModel<?>> void injectPreferencesHelper(
      BaseComponentActivity<VM> instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}

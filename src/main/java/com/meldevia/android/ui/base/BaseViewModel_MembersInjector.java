/*
 * Sets the preferencesHelper field on a BaseViewModel of any repository type R.
 * BackTestViewModel_Factory, DefaultViewModel_Factory and both view model injectors all call the
 * static injectPreferencesHelper. On each of those paths the field is written only after the view
 * model's constructor has finished.
 */
package com.meldevia.android.ui.base;

import com.meldevia.android.data.prefs.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector<R extends BaseRepository> implements MembersInjector<BaseViewModel<R>> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public BaseViewModel_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static <R extends BaseRepository> MembersInjector<BaseViewModel<R>> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new BaseViewModel_MembersInjector<R>(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseViewModel<R> instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static <R extends BaseRepository> void injectPreferencesHelper(BaseViewModel<R> instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}

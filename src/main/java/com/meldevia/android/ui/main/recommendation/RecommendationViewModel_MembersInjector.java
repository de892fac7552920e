/*
 * Fills the fields of a RecommendationViewModel that already exists. The only field it sets is the
 * PreferencesHelper declared on the base view model, and it hands that work to
 * BaseViewModel_MembersInjector. This is the same step that RecommendationViewModel_Factory.get
 * performs after construction.
 */
package com.meldevia.android.ui.main.recommendation;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendationViewModel_MembersInjector implements MembersInjector<RecommendationViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public RecommendationViewModel_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<RecommendationViewModel> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new RecommendationViewModel_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(RecommendationViewModel instance) {
    // Asks the provider for a value on each call; whether callers share one helper depends on the
    // provider's scope.
    BaseViewModel_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}

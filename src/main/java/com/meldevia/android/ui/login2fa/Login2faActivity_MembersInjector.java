/*
 * Fills the injectable fields of a Login2faActivity that already exists: the PreferencesHelper it
 * inherits is set through BaseComponentActivity_MembersInjector, and then its own repo field
 * receives a DefaultRepository. Both providers are stored at construction and are asked once per
 * injectMembers call.
 */
package com.meldevia.android.ui.login2fa;

import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.ui.base.BaseComponentActivity_MembersInjector;
import com.meldevia.android.ui.base.DefaultRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Login2faActivity_MembersInjector implements MembersInjector<Login2faActivity> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DefaultRepository> repoProvider;

  public Login2faActivity_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<DefaultRepository> repoProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<Login2faActivity> create(
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<DefaultRepository> repoProvider) {
    return new Login2faActivity_MembersInjector(preferencesHelperProvider, repoProvider);
  }

  @Override
  public void injectMembers(Login2faActivity instance) {
    // The base-class field is set before the subclass's own field; each call gets fresh values
    // from the providers.
    BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Assigns the field directly, so repo must be visible from this package; being static, it lets
   * other code set the field without going through the providers.
   */
  public static void injectRepo(Login2faActivity instance, DefaultRepository repo) {
    instance.repo = repo;
  }
}

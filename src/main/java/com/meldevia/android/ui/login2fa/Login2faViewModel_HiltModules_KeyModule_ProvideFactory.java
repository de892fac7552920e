/*
 * Supplies the Login2faViewModel key string to Dagger as a Factory by delegating to
 * KeyModule.provide and failing if that method returns null.
 */
package com.meldevia.android.ui.login2fa;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Login2faViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static Login2faViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(Login2faViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared factory, which is created the first time create is called; it has no
   * state, so one instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final Login2faViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Login2faViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

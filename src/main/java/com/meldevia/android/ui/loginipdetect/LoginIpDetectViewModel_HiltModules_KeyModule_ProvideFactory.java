/*
 * Supplies the key string from KeyModule to Dagger, and rejects a null result through
 * checkNotNullFromProvides.
 */
package com.meldevia.android.ui.loginipdetect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginIpDetectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginIpDetectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginIpDetectViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared factory, created lazily on the first call to create because the nested class
   * is only initialized then.
   */
  private static final class InstanceHolder {
    private static final LoginIpDetectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginIpDetectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Gives Dagger the ForgotViewModel key string. get and the static provide both return
 * KeyModule.provide's value after a null check.
 */
package com.meldevia.android.ui.forgot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgotViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForgotViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on first use by create, so exactly one shared instance exists, and it holds no state.
   */
  private static final class InstanceHolder {
    private static final ForgotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

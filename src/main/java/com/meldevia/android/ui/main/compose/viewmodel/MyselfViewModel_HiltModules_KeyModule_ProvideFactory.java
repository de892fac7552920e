/*
 * Exposes the MyselfViewModel key string as a Factory. get() and the static provide() both return
 * KeyModule.provide() after a non-null check. create() hands out one shared instance held in a
 * lazily loaded holder class.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyselfViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyselfViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyselfViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyselfViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyselfViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes the StrategyViewModel key string as a Factory. get() and the static provide() both
 * return KeyModule.provide() after a non-null check. create() returns one shared instance kept in
 * a lazily loaded holder class.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StrategyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StrategyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StrategyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StrategyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StrategyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the StrategyRunDetailViewModel key string through a stateless factory that is shared as
 * one lazily created instance.
 */
package com.meldevia.android.ui.run;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StrategyRunDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StrategyRunDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(StrategyRunDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create call, and the single instance is created at
   * that point.
   */
  private static final class InstanceHolder {
    private static final StrategyRunDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StrategyRunDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

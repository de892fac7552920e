/*
 * Supplies the ExchangeViewModel key string to Dagger. get and the static provide both return
 * KeyModule.provide's value after a null check.
 */
package com.meldevia.android.ui.exchange;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExchangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExchangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExchangeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create call, so the single stateless instance is built
   * once and then shared.
   */
  private static final class InstanceHolder {
    private static final ExchangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExchangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

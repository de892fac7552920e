/*
 * Exposes the ExchangeDetailViewModel key string as a Dagger Factory. Its get and static provide
 * both return KeyModule.provide's result after a null check.
 */
package com.meldevia.android.ui.exchangedetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExchangeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExchangeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExchangeDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Holder idiom: the single stateless instance is created lazily when create first touches this
     * class.
     */
    private static final ExchangeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExchangeDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

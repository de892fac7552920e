/*
 * Supplies the InvestmentViewModel key string to Dagger as a Factory by delegating to
 * KeyModule.provide and failing if that method returns null.
 */
package com.meldevia.android.ui.investment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvestmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InvestmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InvestmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared factory, which is created the first time create is called; it has no
   * state, so sharing it is harmless.
   */
  private static final class InstanceHolder {
    private static final InvestmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvestmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

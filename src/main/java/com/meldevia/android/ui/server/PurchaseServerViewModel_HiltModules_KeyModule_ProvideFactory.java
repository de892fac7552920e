/*
 * Adapts KeyModule.provide to a Dagger Factory of String. create returns a single shared instance
 * from a nested holder class that the JVM initialises on first use. provide checks the module's
 * result with checkNotNullFromProvides, so a null is rejected.
 */
package com.meldevia.android.ui.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseServerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PurchaseServerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PurchaseServerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PurchaseServerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseServerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

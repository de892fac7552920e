/*
 * Delivers the order view model's key string through KeyModule.provide, rejecting null. A single
 * factory object is shared: create returns the instance held in InstanceHolder, which is
 * initialised on first use.
 */
package com.meldevia.android.ui.myorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than letting a null key reach the set.
    return Preconditions.checkNotNullFromProvides(MyOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Hands the String from MainViewModel_HiltModules.KeyModule to Dagger through its Factory
 * interface; get() and the static provide() return the same value, and create() always returns the
 * one shared factory.
 */
package com.meldevia.android.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Each call asks the module again; nothing is cached here.
    return provide();
  }

  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null; the shown method always returns a constant.
    return Preconditions.checkNotNullFromProvides(MainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the one shared instance on the first create() call.
   */
  private static final class InstanceHolder {
    private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

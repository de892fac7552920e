/*
 * Provides the membership view model's key string through KeyModule.provide and fails on a null
 * result. create always returns the one instance kept in InstanceHolder, which the JVM initialises
 * lazily.
 */
package com.meldevia.android.ui.membership;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MembershipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MembershipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning null if provide ever yields no value.
    return Preconditions.checkNotNullFromProvides(MembershipViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MembershipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembershipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

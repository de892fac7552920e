/*
 * Supplies the view model's key string by delegating to KeyModule.provide and rejecting a null
 * result. A single factory object serves all callers: create returns the instance held in
 * InstanceHolder, which the JVM initialises on first access.
 */
package com.meldevia.android.ui.main.recommendation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecommendationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so null never enters the key set.
    return Preconditions.checkNotNullFromProvides(RecommendationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RecommendationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecommendationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

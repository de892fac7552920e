/*
 * Registers RecommendationViewModel with Dagger multibindings under its fully qualified class
 * name. BindsModule binds the view model into a map of ViewModel entries keyed by that string.
 * KeyModule adds the same string to a set of keys. Both modules use the identical string, so the
 * key in the set matches the map entry.
 */
package com.meldevia.android.ui.main.recommendation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecommendationViewModel_HiltModules {
  private RecommendationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.main.recommendation.RecommendationViewModel")
    public abstract ViewModel binds(RecommendationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meldevia.android.ui.main.recommendation.RecommendationViewModel";
    }
  }
}

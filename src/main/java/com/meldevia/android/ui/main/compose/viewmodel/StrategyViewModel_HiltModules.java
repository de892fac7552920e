/*
 * Registers StrategyViewModel with Hilt's view model lookup. BindsModule maps its fully qualified
 * class name to the instance as a ViewModel, and KeyModule contributes the same name to a string
 * set, so the two literals must stay identical.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StrategyViewModel_HiltModules {
  private StrategyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel")
    public abstract ViewModel binds(StrategyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel";
    }
  }
}

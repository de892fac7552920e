/*
 * Registers StrategyRunDetailViewModel with Hilt. KeyModule contributes its class-name string to a
 * set, and BindsModule binds the view model into a ViewModel map keyed by the same string.
 */
package com.meldevia.android.ui.run;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StrategyRunDetailViewModel_HiltModules {
  private StrategyRunDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds below, or the two entries would no longer
      // match.
      return "com.meldevia.android.ui.run.StrategyRunDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.run.StrategyRunDetailViewModel")
    public abstract ViewModel binds(StrategyRunDetailViewModel vm);
  }
}

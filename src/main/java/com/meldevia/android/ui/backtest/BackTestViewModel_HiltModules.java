/*
 * Registers BackTestViewModel with Hilt's ViewModel lookup, keyed by a string. BindsModule puts
 * the view model into a String-to-ViewModel map, and KeyModule adds a string to a String set. Both
 * use the same literal, the class's fully qualified name.
 */
package com.meldevia.android.ui.backtest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackTestViewModel_HiltModules {
  private BackTestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.backtest.BackTestViewModel")
    public abstract ViewModel binds(BackTestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meldevia.android.ui.backtest.BackTestViewModel";
    }
  }
}

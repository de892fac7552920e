/*
 * Registers DefaultViewModel under its fully qualified class name. BindsModule adds it to a
 * String-keyed ViewModel map, and KeyModule contributes the identical name to a String set. The
 * two literals are the same, so changing only one leaves the map key and the set entry different.
 */
package com.meldevia.android.ui.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DefaultViewModel_HiltModules {
  private DefaultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.base.DefaultViewModel")
    public abstract ViewModel binds(DefaultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meldevia.android.ui.base.DefaultViewModel";
    }
  }
}

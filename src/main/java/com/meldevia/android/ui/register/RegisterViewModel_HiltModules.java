/*
 * Registers RegisterViewModel with Hilt under one class-name string. KeyModule adds the name to a
 * string set, and BindsModule puts the view model into a ViewModel map under that same name.
 */
package com.meldevia.android.ui.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey below.
      return "com.meldevia.android.ui.register.RegisterViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.register.RegisterViewModel")
    public abstract ViewModel binds(RegisterViewModel vm);
  }
}

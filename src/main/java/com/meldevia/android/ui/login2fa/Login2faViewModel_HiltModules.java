/*
 * Registers Login2faViewModel with Hilt: BindsModule puts it into a ViewModel map keyed by its
 * class name, and KeyModule adds that same name to a set of strings.
 */
package com.meldevia.android.ui.login2fa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class Login2faViewModel_HiltModules {
  private Login2faViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.login2fa.Login2faViewModel")
    public abstract ViewModel binds(Login2faViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey on binds exactly, because the set entry and the map
      // entry name the same view model.
      return "com.meldevia.android.ui.login2fa.Login2faViewModel";
    }
  }
}

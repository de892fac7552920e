/*
 * Registers LoginViewModel with Hilt: BindsModule puts it into a ViewModel map keyed by its class
 * name, and KeyModule adds that same name to a set of strings.
 */
package com.meldevia.android.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey on binds exactly, since both entries name the same
      // view model.
      return "com.meldevia.android.ui.login.LoginViewModel";
    }
  }
}

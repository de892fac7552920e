/*
 * Registers ForgotViewModel with Hilt's view-model multibindings. BindsModule maps its fully
 * qualified class name to the instance as a ViewModel, and KeyModule contributes that name to a
 * string set.
 */
package com.meldevia.android.ui.forgot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotViewModel_HiltModules {
  private ForgotViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.forgot.ForgotViewModel")
    public abstract ViewModel binds(ForgotViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep identical to the StringKey on binds so both bindings refer to one key.
      return "com.meldevia.android.ui.forgot.ForgotViewModel";
    }
  }
}

/*
 * Registers MyselfViewModel with Hilt's view model lookup. BindsModule maps its fully qualified
 * class name to the instance as a ViewModel, and KeyModule contributes the same name to a string
 * set, so both literals must match exactly.
 */
package com.meldevia.android.ui.main.compose.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyselfViewModel_HiltModules {
  private MyselfViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel")
    public abstract ViewModel binds(MyselfViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel";
    }
  }
}

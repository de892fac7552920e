/*
 * Registers ExchangeViewModel with Hilt's view-model multibindings. BindsModule maps the
 * class-name key to the instance as a ViewModel, and KeyModule adds the same name to a string set.
 */
package com.meldevia.android.ui.exchange;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExchangeViewModel_HiltModules {
  private ExchangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.exchange.ExchangeViewModel")
    public abstract ViewModel binds(ExchangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly so the set entry and the map key line up.
      return "com.meldevia.android.ui.exchange.ExchangeViewModel";
    }
  }
}

/*
 * Registers ExchangeDetailViewModel with Hilt's view-model multibindings. BindsModule puts it into
 * a map of ViewModel under its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.meldevia.android.ui.exchangedetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExchangeDetailViewModel_HiltModules {
  private ExchangeDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel")
    public abstract ViewModel binds(ExchangeDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on binds exactly, or the key set and the map disagree.
      return "com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel";
    }
  }
}

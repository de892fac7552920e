/*
 * Registers PurchaseServerViewModel with Hilt's multibindings. BindsModule places the instance in
 * a ViewModel map under a string key equal to the class's full name. KeyModule adds that same name
 * to a string set, so the set lists exactly the key used in the map.
 */
package com.meldevia.android.ui.server;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchaseServerViewModel_HiltModules {
  private PurchaseServerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.server.PurchaseServerViewModel")
    public abstract ViewModel binds(PurchaseServerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meldevia.android.ui.server.PurchaseServerViewModel";
    }
  }
}

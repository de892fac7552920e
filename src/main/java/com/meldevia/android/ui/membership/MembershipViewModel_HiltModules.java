/*
 * Adds MembershipViewModel to Dagger multibindings. BindsModule places the view model into a
 * ViewModel map under its fully qualified class name. KeyModule contributes that same name to a
 * set of strings. Because both strings are identical, the key in the set matches the map entry.
 */
package com.meldevia.android.ui.membership;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MembershipViewModel_HiltModules {
  private MembershipViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meldevia.android.ui.membership.MembershipViewModel")
    public abstract ViewModel binds(MembershipViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meldevia.android.ui.membership.MembershipViewModel";
    }
  }
}

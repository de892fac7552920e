package com.meldevia.android.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExternalLibAppModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final ExternalLibAppModule module;

  public ExternalLibAppModule_ProvideMoshiFactory(ExternalLibAppModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static ExternalLibAppModule_ProvideMoshiFactory create(ExternalLibAppModule module) {
    return new ExternalLibAppModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(ExternalLibAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}

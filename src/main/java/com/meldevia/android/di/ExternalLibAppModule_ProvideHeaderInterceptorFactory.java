package com.meldevia.android.di;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExternalLibAppModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  private final ExternalLibAppModule module;

  public ExternalLibAppModule_ProvideHeaderInterceptorFactory(ExternalLibAppModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideHeaderInterceptor(module);
  }

  public static ExternalLibAppModule_ProvideHeaderInterceptorFactory create(ExternalLibAppModule module) {
    return new ExternalLibAppModule_ProvideHeaderInterceptorFactory(module);
  }

  public static Interceptor provideHeaderInterceptor(ExternalLibAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderInterceptor());
  }
}

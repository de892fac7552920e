package com.meldevia.android.di;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExternalLibAppModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ExternalLibAppModule module;

  public ExternalLibAppModule_ProvideLoggingInterceptorFactory(ExternalLibAppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static ExternalLibAppModule_ProvideLoggingInterceptorFactory create(ExternalLibAppModule module) {
    return new ExternalLibAppModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(ExternalLibAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}

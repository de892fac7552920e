package com.meldevia.android.di;

import com.meldevia.android.data.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ExternalLibAppModule_ProvideApiFactory implements Factory<ApiService> {
  private final ExternalLibAppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExternalLibAppModule_ProvideApiFactory(ExternalLibAppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static ExternalLibAppModule_ProvideApiFactory create(ExternalLibAppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ExternalLibAppModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static ApiService provideApi(ExternalLibAppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}

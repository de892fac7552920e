package com.meldevia.android.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ExternalLibAppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ExternalLibAppModule module;

  private final Provider<OkHttpClient.Builder> clientProvider;

  private final Provider<Moshi> moshiProvider;

  public ExternalLibAppModule_ProvideRetrofitFactory(ExternalLibAppModule module,
      Provider<OkHttpClient.Builder> clientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, clientProvider.get(), moshiProvider.get());
  }

  public static ExternalLibAppModule_ProvideRetrofitFactory create(ExternalLibAppModule module,
      Provider<OkHttpClient.Builder> clientProvider, Provider<Moshi> moshiProvider) {
    return new ExternalLibAppModule_ProvideRetrofitFactory(module, clientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(ExternalLibAppModule instance,
      OkHttpClient.Builder client, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, moshi));
  }
}

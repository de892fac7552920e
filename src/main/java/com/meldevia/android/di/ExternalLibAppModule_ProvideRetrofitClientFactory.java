package com.meldevia.android.di;

import com.meldevia.android.data.prefs.AppPreferencesHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ExternalLibAppModule_ProvideRetrofitClientFactory implements Factory<OkHttpClient.Builder> {
  private final ExternalLibAppModule module;

  private final Provider<Interceptor> headerInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AppPreferencesHelper> preferencesHelperProvider;

  public ExternalLibAppModule_ProvideRetrofitClientFactory(ExternalLibAppModule module,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AppPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * The helper is handed over as a Lazy, so it is not created while the client is built.
   */
  @Override
  public OkHttpClient.Builder get() {
    return provideRetrofitClient(module, headerInterceptorProvider.get(), loggingInterceptorProvider.get(), DoubleCheck.lazy(preferencesHelperProvider));
  }

  public static ExternalLibAppModule_ProvideRetrofitClientFactory create(
      ExternalLibAppModule module, Provider<Interceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AppPreferencesHelper> preferencesHelperProvider) {
    return new ExternalLibAppModule_ProvideRetrofitClientFactory(module, headerInterceptorProvider, loggingInterceptorProvider, preferencesHelperProvider);
  }

  public static OkHttpClient.Builder provideRetrofitClient(ExternalLibAppModule instance,
      Interceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor,
      dagger.Lazy<AppPreferencesHelper> preferencesHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitClient(headerInterceptor, loggingInterceptor, preferencesHelper));
  }
}

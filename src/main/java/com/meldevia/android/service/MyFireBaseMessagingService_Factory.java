/*
 * Builds a MyFireBaseMessagingService for Dagger. get creates the instance with the no-argument
 * constructor, then writes its apiService and appDispatcher fields through
 * MyFireBaseMessagingService_MembersInjector, taking a fresh value from each provider on every
 * call.
 */
package com.meldevia.android.service;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFireBaseMessagingService_Factory implements Factory<MyFireBaseMessagingService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  public MyFireBaseMessagingService_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DispatcherProvider> appDispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appDispatcherProvider = appDispatcherProvider;
  }

  @Override
  public MyFireBaseMessagingService get() {
    // Field injection has to follow construction. A service made with newInstance alone gets
    // neither dependency from this factory until both inject calls have run.
    MyFireBaseMessagingService instance = newInstance();
    MyFireBaseMessagingService_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    MyFireBaseMessagingService_MembersInjector.injectAppDispatcher(instance, appDispatcherProvider.get());
    return instance;
  }

  public static MyFireBaseMessagingService_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<DispatcherProvider> appDispatcherProvider) {
    return new MyFireBaseMessagingService_Factory(apiServiceProvider, appDispatcherProvider);
  }

  /**
   * The constructor takes no arguments, so both dependencies reach the service only through the
   * static setters.
   */
  public static MyFireBaseMessagingService newInstance() {
    return new MyFireBaseMessagingService();
  }
}

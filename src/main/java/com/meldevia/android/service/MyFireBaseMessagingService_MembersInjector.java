/*
 * Sets the injectable fields of an already constructed MyFireBaseMessagingService. injectMembers
 * takes one value from each of the two providers and passes them to the static setters.
 * MyFireBaseMessagingService_Factory also calls those setters directly after it constructs the
 * service. The setters assign the fields directly, so the fields must be visible within this
 * package.
 */
package com.meldevia.android.service;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.util.coroutines.DispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFireBaseMessagingService_MembersInjector implements MembersInjector<MyFireBaseMessagingService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DispatcherProvider> appDispatcherProvider;

  public MyFireBaseMessagingService_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<DispatcherProvider> appDispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appDispatcherProvider = appDispatcherProvider;
  }

  public static MembersInjector<MyFireBaseMessagingService> create(
      Provider<ApiService> apiServiceProvider, Provider<DispatcherProvider> appDispatcherProvider) {
    return new MyFireBaseMessagingService_MembersInjector(apiServiceProvider, appDispatcherProvider);
  }

  @Override
  public void injectMembers(MyFireBaseMessagingService instance) {
    // If the second provider throws, apiService has already been written and appDispatcher keeps
    // whatever value it had.
    injectApiService(instance, apiServiceProvider.get());
    injectAppDispatcher(instance, appDispatcherProvider.get());
  }

  public static void injectApiService(MyFireBaseMessagingService instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectAppDispatcher(MyFireBaseMessagingService instance,
      DispatcherProvider appDispatcher) {
    instance.appDispatcher = appDispatcher;
  }
}

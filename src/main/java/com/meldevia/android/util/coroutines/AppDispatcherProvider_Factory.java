/*
 * Dagger factory for AppDispatcherProvider: create() hands out one shared factory, while get() and
 * newInstance() build a new provider on every call.
 */
package com.meldevia.android.util.coroutines;

import dagger.internal.Factory;

public final class AppDispatcherProvider_Factory implements Factory<AppDispatcherProvider> {
  @Override
  public AppDispatcherProvider get() {
    return newInstance();
  }

  public static AppDispatcherProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppDispatcherProvider newInstance() {
    return new AppDispatcherProvider();
  }

  /**
   * The holder class defers building the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AppDispatcherProvider_Factory INSTANCE = new AppDispatcherProvider_Factory();
  }
}

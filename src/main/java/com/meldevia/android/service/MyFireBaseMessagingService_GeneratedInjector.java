/*
 * Declares the method a component implements to inject an existing MyFireBaseMessagingService.
 */
package com.meldevia.android.service;

public interface MyFireBaseMessagingService_GeneratedInjector {
  void injectMyFireBaseMessagingService(
      MyFireBaseMessagingService myFireBaseMessagingService);
}

/*
 * Declares one hook through which a component injects a PurchaseServerActivity's members.
 */
package com.meldevia.android.ui.server;

public interface PurchaseServerActivity_GeneratedInjector {
  void injectPurchaseServerActivity(PurchaseServerActivity purchaseServerActivity);
}

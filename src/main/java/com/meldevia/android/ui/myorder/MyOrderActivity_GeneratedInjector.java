/*
 * Declares the method a component calls to inject fields into a MyOrderActivity.
 */
package com.meldevia.android.ui.myorder;

public interface MyOrderActivity_GeneratedInjector {
  void injectMyOrderActivity(MyOrderActivity myOrderActivity);
}

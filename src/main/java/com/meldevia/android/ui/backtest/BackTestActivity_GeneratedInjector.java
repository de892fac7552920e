/*
 * Declares the method a component implements to inject an existing BackTestActivity.
 */
package com.meldevia.android.ui.backtest;

public interface BackTestActivity_GeneratedInjector {
  void injectBackTestActivity(BackTestActivity backTestActivity);
}

/*
 * Declares the hook through which an ExchangeActivity receives its injected members.
 */
package com.meldevia.android.ui.exchange;

public interface ExchangeActivity_GeneratedInjector {
  void injectExchangeActivity(ExchangeActivity exchangeActivity);
}

/*
 * Declares the hook through which an ExchangeDetailActivity receives its injected members.
 */
package com.meldevia.android.ui.exchangedetail;

public interface ExchangeDetailActivity_GeneratedInjector {
  void injectExchangeDetailActivity(ExchangeDetailActivity exchangeDetailActivity);
}

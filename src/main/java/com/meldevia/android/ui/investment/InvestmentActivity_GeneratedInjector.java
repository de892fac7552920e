/*
 * Declares the hook through which Hilt injects dependencies into InvestmentActivity.
 */
package com.meldevia.android.ui.investment;

public interface InvestmentActivity_GeneratedInjector {
  void injectInvestmentActivity(InvestmentActivity investmentActivity);
}

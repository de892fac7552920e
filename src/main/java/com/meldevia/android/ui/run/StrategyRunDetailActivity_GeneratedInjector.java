package com.meldevia.android.ui.run;

/**
 * Declares the injection entry point that fills a StrategyRunDetailActivity's dependencies.
 */
public interface StrategyRunDetailActivity_GeneratedInjector {
  void injectStrategyRunDetailActivity(StrategyRunDetailActivity strategyRunDetailActivity);
}

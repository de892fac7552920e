/*
 * Fills the pairContainer field of a StrategyRunDetailRepo that has already been constructed.
 */
package com.meldevia.android.ui.run;

import com.meldevia.android.data.others.PairContainer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyRunDetailRepo_MembersInjector implements MembersInjector<StrategyRunDetailRepo> {
  private final Provider<PairContainer> pairContainerProvider;

  public StrategyRunDetailRepo_MembersInjector(Provider<PairContainer> pairContainerProvider) {
    this.pairContainerProvider = pairContainerProvider;
  }

  public static MembersInjector<StrategyRunDetailRepo> create(
      Provider<PairContainer> pairContainerProvider) {
    return new StrategyRunDetailRepo_MembersInjector(pairContainerProvider);
  }

  @Override
  public void injectMembers(StrategyRunDetailRepo instance) {
    // Fetches from the provider on every call and reuses the same static setter that the repo
    // factory calls.
    injectPairContainer(instance, pairContainerProvider.get());
  }

  public static void injectPairContainer(StrategyRunDetailRepo instance,
      PairContainer pairContainer) {
    // The field is assigned directly, so it must stay visible to this package.
    instance.pairContainer = pairContainer;
  }
}

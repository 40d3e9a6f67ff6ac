/*
 * Builds StrategyPresenter instances for dependency injection. get() constructs the presenter with
 * a TTApi from the provider, then runs the members injector on it before returning. The static
 * create() puts a given injector and provider into a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class StrategyPresenter_Factory implements Factory<StrategyPresenter> {
  private final MembersInjector<StrategyPresenter> strategyPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public StrategyPresenter_Factory(
      MembersInjector<StrategyPresenter> strategyPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.strategyPresenterMembersInjector = strategyPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StrategyPresenter get() {
    // Each call makes a new presenter and asks ttApiProvider for a TTApi again, because this
    // factory stores nothing.
    return MembersInjectors.injectMembers(
        strategyPresenterMembersInjector,
        new StrategyPresenter(ttApiProvider.get()));
  }

  public static Factory<StrategyPresenter> create(
      MembersInjector<StrategyPresenter> strategyPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new StrategyPresenter_Factory(strategyPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Supplies StrategyPresenter instances. Each get() constructs a new presenter around a TtApi from
 * the provider and passes it through the members injector before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class StrategyPresenterFactory implements dagger.internal.Factory<StrategyPresenter> {
  private final dagger.MembersInjector<StrategyPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public StrategyPresenterFactory(dagger.MembersInjector<StrategyPresenter> strategyPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = strategyPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StrategyPresenter get() {
    // A TtApi is requested from the provider on every call, and a new presenter is returned each
    // time.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new StrategyPresenter(ttApiProvider.get()));
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same arguments.
   */
  public static dagger.internal.Factory<StrategyPresenter> create(dagger.MembersInjector<StrategyPresenter> strategyPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new StrategyPresenterFactory(strategyPresenterMembersInjector, ttApiProvider);
  }
}

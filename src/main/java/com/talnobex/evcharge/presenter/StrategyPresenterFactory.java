package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class StrategyPresenterFactory implements e.m.e_2<StrategyPresenter> {
  private final e.g_2<StrategyPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public StrategyPresenterFactory(e.g_2<StrategyPresenter> strategyPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = strategyPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StrategyPresenter get() {
    return e.m.j_2.b(membersInjector, new StrategyPresenter(ttApiProvider.get()));
  }

  public static e.m.e_2<StrategyPresenter> create(e.g_2<StrategyPresenter> strategyPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new StrategyPresenterFactory(strategyPresenterMembersInjector, ttApiProvider);
  }
}

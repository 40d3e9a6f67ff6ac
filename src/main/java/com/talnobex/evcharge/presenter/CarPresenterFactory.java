package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class CarPresenterFactory implements e.m.e_2<CarPresenter> {
  private final e.g_2<CarPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public CarPresenterFactory(e.g_2<CarPresenter> carPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = carPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CarPresenter get() {
    // The TtApi is taken from the provider on every call, not cached.
    return e.m.j_2.b(membersInjector, new CarPresenter(ttApiProvider.get()));
  }

  public static e.m.e_2<CarPresenter> create(e.g_2<CarPresenter> carPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new CarPresenterFactory(carPresenterMembersInjector, ttApiProvider);
  }
}

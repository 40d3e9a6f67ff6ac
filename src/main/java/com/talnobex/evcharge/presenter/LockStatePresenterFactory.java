package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class LockStatePresenterFactory implements e.m.e_2<LockStatePresenter> {
  private final e.g_2<LockStatePresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public LockStatePresenterFactory(e.g_2<LockStatePresenter> lockStatePresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = lockStatePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public LockStatePresenter get() {
    // The provider is consulted once per call, at construction time.
    return e.m.j_2.b(membersInjector, new LockStatePresenter(ttApiProvider.get()));
  }

  public static e.m.e_2<LockStatePresenter> create(e.g_2<LockStatePresenter> lockStatePresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new LockStatePresenterFactory(lockStatePresenterMembersInjector, ttApiProvider);
  }
}

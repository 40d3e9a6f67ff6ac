package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class AddFreeCarPresenterFactory implements e.m.e_2<AddFreeCarPresenter> {
  private final e.g_2<AddFreeCarPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public AddFreeCarPresenterFactory(e.g_2<AddFreeCarPresenter> addFreeCarPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = addFreeCarPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AddFreeCarPresenter get() {
    return e.m.j_2.b(membersInjector, new AddFreeCarPresenter(ttApiProvider.get()));
  }

  public static e.m.e_2<AddFreeCarPresenter> create(e.g_2<AddFreeCarPresenter> addFreeCarPresenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new AddFreeCarPresenterFactory(addFreeCarPresenterMembersInjector, ttApiProvider);
  }
}

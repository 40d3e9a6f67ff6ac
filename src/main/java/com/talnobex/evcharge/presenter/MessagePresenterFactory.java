/*
 * Supplies MessagePresenter instances to Dagger. Each get() constructs one with a TtApi from the
 * provider and then runs the members injector on it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class MessagePresenterFactory implements dagger.internal.Factory<MessagePresenter> {
  private final dagger.MembersInjector<MessagePresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public MessagePresenterFactory(dagger.MembersInjector<MessagePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MessagePresenter get() {
    // A TtApi is drawn from the provider on each call. Injected members are set only after the
    // constructor returns.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new MessagePresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<MessagePresenter> create(dagger.MembersInjector<MessagePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new MessagePresenterFactory(membersInjector, ttApiProvider);
  }
}

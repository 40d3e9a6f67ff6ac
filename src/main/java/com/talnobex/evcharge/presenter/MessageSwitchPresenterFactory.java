/*
 * Dagger factory that produces MessageTextPresenter instances. create stores a members injector
 * and a TtApi provider, and get constructs a presenter from a freshly provided TtApi, then lets
 * the injector fill its members before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageSwitchPresenterFactory implements Factory<MessageTextPresenter> {
  /**
   * Runs after construction to fill the presenter's injectable members.
   */
  private final MembersInjector<MessageTextPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public MessageSwitchPresenterFactory(
      MembersInjector<MessageTextPresenter> messageSwitchPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    this.membersInjector = messageSwitchPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MessageTextPresenter get() {
    // Each call returns a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(
        membersInjector, new MessageTextPresenter(ttApiProvider.get()));
  }

  public static Factory<MessageTextPresenter> create(
      MembersInjector<MessageTextPresenter> messageSwitchPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    return new MessageSwitchPresenterFactory(messageSwitchPresenterMembersInjector, ttApiProvider);
  }
}

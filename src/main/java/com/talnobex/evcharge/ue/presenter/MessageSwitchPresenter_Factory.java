/*
 * Builds MessageSwitchPresenter instances: get() asks the provider for a TTApi, creates a new
 * presenter with it and lets the members injector fill its remaining fields, so each call returns
 * a separate object.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageSwitchPresenter_Factory implements Factory<MessageSwitchPresenter> {
  private final MembersInjector<MessageSwitchPresenter> messageSwitchPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  /**
   * The constructor only keeps references; nothing is created until get().
   */
  public MessageSwitchPresenter_Factory(
      MembersInjector<MessageSwitchPresenter> messageSwitchPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.messageSwitchPresenterMembersInjector = messageSwitchPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MessageSwitchPresenter get() {
    return MembersInjectors.injectMembers(
        messageSwitchPresenterMembersInjector, new MessageSwitchPresenter(ttApiProvider.get()));
  }

  /**
   * Static method that does the same as the constructor.
   */
  public static Factory<MessageSwitchPresenter> create(
      MembersInjector<MessageSwitchPresenter> messageSwitchPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new MessageSwitchPresenter_Factory(messageSwitchPresenterMembersInjector, ttApiProvider);
  }
}

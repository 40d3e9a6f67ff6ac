/*
 * Produces MessagePresenter objects on demand: each get() call creates a presenter with a TTApi
 * taken from the provider and injects its members before handing it back.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> messagePresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  /**
   * Both dependencies are stored unchanged and used only when get() runs.
   */
  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> messagePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.messagePresenterMembersInjector = messagePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MessagePresenter get() {
    return MembersInjectors.injectMembers(
        messagePresenterMembersInjector, new MessagePresenter(ttApiProvider.get()));
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> messagePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new MessagePresenter_Factory(messagePresenterMembersInjector, ttApiProvider);
  }
}

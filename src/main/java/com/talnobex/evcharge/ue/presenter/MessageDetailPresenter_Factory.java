/*
 * Supplies MessageDetailPresenter objects: get() fetches a TTApi from the provider, builds a new
 * presenter with it and runs the members injector over it, so every call returns a separate,
 * injected instance.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageDetailPresenter_Factory implements Factory<MessageDetailPresenter> {
  private final MembersInjector<MessageDetailPresenter> messageDetailPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  /**
   * Keeps the injector and the provider as given; nothing is fetched at construction time.
   */
  public MessageDetailPresenter_Factory(
      MembersInjector<MessageDetailPresenter> messageDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.messageDetailPresenterMembersInjector = messageDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MessageDetailPresenter get() {
    return MembersInjectors.injectMembers(
        messageDetailPresenterMembersInjector, new MessageDetailPresenter(ttApiProvider.get()));
  }

  /**
   * Convenience factory method equal to calling the constructor.
   */
  public static Factory<MessageDetailPresenter> create(
      MembersInjector<MessageDetailPresenter> messageDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new MessageDetailPresenter_Factory(messageDetailPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Builds CardStatusPresenter instances. get() constructs a presenter with the TTApi taken from the
 * provider, then runs the members injector on that same instance and returns it. The static
 * create() wires both dependencies into a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardStatusPresenter_Factory implements Factory<CardStatusPresenter> {
  private final MembersInjector<CardStatusPresenter> cardStatusPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public CardStatusPresenter_Factory(
      MembersInjector<CardStatusPresenter> cardStatusPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.cardStatusPresenterMembersInjector = cardStatusPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CardStatusPresenter get() {
    // Field and method injection happen after construction, on the instance that is returned.
    return MembersInjectors.injectMembers(
        cardStatusPresenterMembersInjector, new CardStatusPresenter(ttApiProvider.get()));
  }

  public static Factory<CardStatusPresenter> create(
      MembersInjector<CardStatusPresenter> cardStatusPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new CardStatusPresenter_Factory(cardStatusPresenterMembersInjector, ttApiProvider);
  }
}

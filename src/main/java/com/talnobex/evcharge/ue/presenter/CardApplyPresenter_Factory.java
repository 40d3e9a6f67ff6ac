/*
 * Builds CardApplyPresenter instances. get() constructs a presenter with the TTApi taken from the
 * provider, then runs the members injector on that instance before returning it. The static
 * create() wires both dependencies into a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardApplyPresenter_Factory implements Factory<CardApplyPresenter> {
  private final MembersInjector<CardApplyPresenter> cardApplyPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public CardApplyPresenter_Factory(
      MembersInjector<CardApplyPresenter> cardApplyPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.cardApplyPresenterMembersInjector = cardApplyPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CardApplyPresenter get() {
    // Constructor injection comes first; injected fields and methods are filled on the instance
    // afterwards.
    return MembersInjectors.injectMembers(
        cardApplyPresenterMembersInjector, new CardApplyPresenter(ttApiProvider.get()));
  }

  public static Factory<CardApplyPresenter> create(
      MembersInjector<CardApplyPresenter> cardApplyPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new CardApplyPresenter_Factory(cardApplyPresenterMembersInjector, ttApiProvider);
  }
}

package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory: get() returns a new CardBindingPresenter per call, built with the provided TTApi
 * and then member-injected.
 */
public final class CardBindingPresenter_Factory implements Factory<CardBindingPresenter> {
  private final MembersInjector<CardBindingPresenter> cardBindingPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public CardBindingPresenter_Factory(
      MembersInjector<CardBindingPresenter> cardBindingPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.cardBindingPresenterMembersInjector = cardBindingPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public CardBindingPresenter get() {
    return MembersInjectors.injectMembers(
        cardBindingPresenterMembersInjector, new CardBindingPresenter(ttApiProvider.get()));
  }

  /**
   * Static creator taking the same injector and provider as the constructor.
   */
  public static Factory<CardBindingPresenter> create(
      MembersInjector<CardBindingPresenter> cardBindingPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new CardBindingPresenter_Factory(cardBindingPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger factory for ActyListPresenter. get() makes a new presenter from the TTApi its provider
 * supplies, then lets the members injector fill in that instance before returning it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActyListPresenter_Factory implements Factory<ActyListPresenter> {
  private final MembersInjector<ActyListPresenter> actyListPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public ActyListPresenter_Factory(
      MembersInjector<ActyListPresenter> actyListPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.actyListPresenterMembersInjector = actyListPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ActyListPresenter get() {
    return MembersInjectors.injectMembers(
        actyListPresenterMembersInjector, new ActyListPresenter(ttApiProvider.get()));
  }

  /**
   * create only stores the injector and provider, and nothing is built until get() is called.
   */
  public static Factory<ActyListPresenter> create(
      MembersInjector<ActyListPresenter> actyListPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new ActyListPresenter_Factory(actyListPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger calls this factory to obtain a PileMapPresenter. It keeps the TTApi provider and members
 * injector passed to create or the constructor, and combines them on each get.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PileMapPresenter_Factory implements Factory<PileMapPresenter> {
  private final MembersInjector<PileMapPresenter> pileMapPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public PileMapPresenter_Factory(
      MembersInjector<PileMapPresenter> pileMapPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.pileMapPresenterMembersInjector = pileMapPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PileMapPresenter get() {
    // The TTApi comes in through the constructor; anything else the presenter needs is set
    // afterwards by the members injector.
    return MembersInjectors.injectMembers(
        pileMapPresenterMembersInjector, new PileMapPresenter(ttApiProvider.get()));
  }

  public static Factory<PileMapPresenter> create(
      MembersInjector<PileMapPresenter> pileMapPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new PileMapPresenter_Factory(pileMapPresenterMembersInjector, ttApiProvider);
  }
}

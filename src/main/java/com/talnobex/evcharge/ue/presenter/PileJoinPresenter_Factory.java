/*
 * Supplies PileJoinPresenter objects to Dagger, wiring the TTApi provider into the constructor and
 * then running the members injector over the new object.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PileJoinPresenter_Factory implements Factory<PileJoinPresenter> {
  private final MembersInjector<PileJoinPresenter> pileJoinPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public PileJoinPresenter_Factory(
      MembersInjector<PileJoinPresenter> pileJoinPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.pileJoinPresenterMembersInjector = pileJoinPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PileJoinPresenter get() {
    // Every call builds a new presenter and fetches a TTApi from the provider again; whether that
    // is the same API object depends on how the provider is scoped.
    return MembersInjectors.injectMembers(
        pileJoinPresenterMembersInjector, new PileJoinPresenter(ttApiProvider.get()));
  }

  public static Factory<PileJoinPresenter> create(
      MembersInjector<PileJoinPresenter> pileJoinPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new PileJoinPresenter_Factory(pileJoinPresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Builds PileInfoPresenter instances for Dagger. It holds a TTApi provider and a members injector,
 * and each get() call asks the provider for an API object, constructs a new presenter with it,
 * then lets the injector fill in the presenter's injectable members before handing it back.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PileInfoPresenter_Factory implements Factory<PileInfoPresenter> {
  private final MembersInjector<PileInfoPresenter> pileInfoPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public PileInfoPresenter_Factory(
      MembersInjector<PileInfoPresenter> pileInfoPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.pileInfoPresenterMembersInjector = pileInfoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PileInfoPresenter get() {
    // Constructor injection happens first and member injection second, so the presenter is
    // complete only when this call returns.
    return MembersInjectors.injectMembers(
        pileInfoPresenterMembersInjector, new PileInfoPresenter(ttApiProvider.get()));
  }

  public static Factory<PileInfoPresenter> create(
      MembersInjector<PileInfoPresenter> pileInfoPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new PileInfoPresenter_Factory(pileInfoPresenterMembersInjector, ttApiProvider);
  }
}

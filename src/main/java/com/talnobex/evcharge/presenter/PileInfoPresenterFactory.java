/*
 * Dagger factory for PileInfoPresenter. create keeps a members injector and a TtApi provider, and
 * each get call makes a new presenter around the provider's current TtApi and runs member
 * injection on it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PileInfoPresenterFactory implements Factory<PileInfoPresenter> {
  private final MembersInjector<PileInfoPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public PileInfoPresenterFactory(
      MembersInjector<PileInfoPresenter> pileInfoPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    this.membersInjector = pileInfoPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PileInfoPresenter get() {
    // Injection runs on the finished object, so injected fields are set after the constructor
    // stores ttApi.
    return MembersInjectors.injectMembers(
        membersInjector, new PileInfoPresenter(ttApiProvider.get()));
  }

  public static Factory<PileInfoPresenter> create(
      MembersInjector<PileInfoPresenter> pileInfoPresenterMembersInjector,
      Provider<TtApi> ttApiProvider) {
    return new PileInfoPresenterFactory(pileInfoPresenterMembersInjector, ttApiProvider);
  }
}

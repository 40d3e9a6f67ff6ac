package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for StationDetailPresenter2. Every get() builds a new presenter.
 */
public final class ChargeDetailPresenterFactory implements dagger.internal.Factory<StationDetailPresenter2> {
  private final dagger.MembersInjector<StationDetailPresenter2> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public ChargeDetailPresenterFactory(dagger.MembersInjector<StationDetailPresenter2> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public StationDetailPresenter2 get() {
    // TtApi is passed through the constructor first. Member injection then fills the new
    // instance's remaining fields.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new StationDetailPresenter2(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<StationDetailPresenter2> create(dagger.MembersInjector<StationDetailPresenter2> membersInjector, Provider<TtApi> ttApiProvider) {
    return new ChargeDetailPresenterFactory(membersInjector, ttApiProvider);
  }
}

package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for ChargeStationDetailPresenter. Every get() builds a new presenter.
 */
public final class ChargeDetailPresenterFactory implements dagger.internal.Factory<ChargeStationDetailPresenter> {
  private final dagger.MembersInjector<ChargeStationDetailPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public ChargeDetailPresenterFactory(dagger.MembersInjector<ChargeStationDetailPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ChargeStationDetailPresenter get() {
    // TtApi is passed through the constructor first. Member injection then fills the new
    // instance's remaining fields.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new ChargeStationDetailPresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<ChargeStationDetailPresenter> create(dagger.MembersInjector<ChargeStationDetailPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new ChargeDetailPresenterFactory(membersInjector, ttApiProvider);
  }
}

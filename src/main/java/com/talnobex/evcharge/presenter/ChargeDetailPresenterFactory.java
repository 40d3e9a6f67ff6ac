package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Dagger factory for ChargeDetailPresenter. Every get() builds a new presenter.
 */
public final class ChargeDetailPresenterFactory implements dagger.internal.Factory<ChargeDetailPresenter> {
  private final dagger.MembersInjector<ChargeDetailPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public ChargeDetailPresenterFactory(dagger.MembersInjector<ChargeDetailPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ChargeDetailPresenter get() {
    // TtApi is passed through the constructor first. Member injection then fills the new
    // instance's remaining fields.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new ChargeDetailPresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<ChargeDetailPresenter> create(dagger.MembersInjector<ChargeDetailPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new ChargeDetailPresenterFactory(membersInjector, ttApiProvider);
  }
}

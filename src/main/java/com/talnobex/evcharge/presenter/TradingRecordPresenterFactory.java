/*
 * Supplies TradingRecordPresenter instances to Dagger. Each get() builds one from a TtApi taken
 * from the provider and then hands it to the members injector.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class TradingRecordPresenterFactory implements dagger.internal.Factory<TradingRecordPresenter> {
  private final dagger.MembersInjector<TradingRecordPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  public TradingRecordPresenterFactory(dagger.MembersInjector<TradingRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public TradingRecordPresenter get() {
    // The provider is consulted on every call. Member injection follows the constructor, so
    // injected fields are unset inside it.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new TradingRecordPresenter(ttApiProvider.get()));
  }

  public static dagger.internal.Factory<TradingRecordPresenter> create(dagger.MembersInjector<TradingRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new TradingRecordPresenterFactory(membersInjector, ttApiProvider);
  }
}

/*
 * Supplies a ChargingWSActivity with its ChargePresenter through Dagger's MembersInjector
 * contract. create or the constructor keeps the provider, and injectMembers passes the activity
 * and that same provider to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.order;

import com.talnobex.evcharge.presenter.ChargePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingWsActivityInjector implements MembersInjector<ChargingWSActivity> {
  private final Provider<ChargePresenter> presenterProvider;

  public ChargingWsActivityInjector(Provider<ChargePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargingWSActivity> create(
          Provider<ChargePresenter> presenterProvider) {
    return new ChargingWsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChargingWSActivity instance) {
      // A null target fails at once with NullPointerException and never reaches the shared
      // presenter injection.
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      BaseIIActivity_MembersInjector.injectPresenter(instance,presenterProvider);
  }
}

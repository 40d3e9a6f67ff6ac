/*
 * Injects a ChargeStationDetailFragment. It keeps the ChargeStationDetailPresenter provider given
 * to create or to the constructor, and for each non-null fragment passed to injectMembers it hands
 * the fragment and provider to BaseFragment_MembersInjector.injectPresenter. A null fragment
 * throws NullPointerException before anything is delegated.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.presenter.ChargeStationDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StationInfoActivity_MembersInjector implements MembersInjector<ChargeStationDetailFragment> {
  private final Provider<ChargeStationDetailPresenter> presenterProvider;

  public StationInfoActivity_MembersInjector(Provider<ChargeStationDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargeStationDetailFragment> create(Provider<ChargeStationDetailPresenter> presenterProvider) {
    return new StationInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChargeStationDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

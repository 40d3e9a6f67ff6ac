package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.presenter.StationDetailPresenter2;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeStationDetailFragmentMembersInjector implements MembersInjector<ChargeStationDetailFragment> {
  private final Provider<StationDetailPresenter2> presenterProvider;

  public ChargeStationDetailFragmentMembersInjector(Provider<StationDetailPresenter2> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeStationDetailFragment> create(Provider<StationDetailPresenter2> mPresenterProvider) {
    return new ChargeStationDetailFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeStationDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

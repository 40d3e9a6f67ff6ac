/*
 * Hands a StationDetailPresenter provider to a StationDetailActivity. injectMembers rejects a null
 * activity, then calls BaseIIActivity_MembersInjector.injectMPresenter with the stored provider.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.ue.presenter.StationDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationDetailActivity_MembersInjector
    implements MembersInjector<StationDetailActivity> {
  private final Provider<StationDetailPresenter> mPresenterProvider;

  public StationDetailActivity_MembersInjector(
      Provider<StationDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<StationDetailActivity> create(
      Provider<StationDetailPresenter> mPresenterProvider) {
    return new StationDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The M-prefixed helper is used here, while the ChargeStationActivity and TextUI injectors
    // call injectPresenter.
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Fills the presenter of a ChargeStationActivity from a BillPresenter source. The provider kept
 * from the constructor or create goes to BaseIIActivity_MembersInjector.injectPresenter on every
 * injectMembers call.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.presenter.BillPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeStationActivity_MembersInjector
    implements MembersInjector<ChargeStationActivity> {
  /**
   * Stored once and reused unchanged for every activity this injector serves.
   */
  private final Provider<BillPresenter> mPresenterProvider;

  public ChargeStationActivity_MembersInjector(Provider<BillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeStationActivity> create(
      Provider<BillPresenter> mPresenterProvider) {
    return new ChargeStationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeStationActivity instance) {
    // A null activity fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

/*
 * Dagger members injector for ChargeStationActivity: create wraps a BillPresenter provider, and
 * injectMembers passes the activity and that provider to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.presenter.BillPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeStationActivityMembersInjector
    implements MembersInjector<ChargeStationActivity> {
  /**
   * Kept exactly as given to the constructor and handed on unchanged by every injectMembers call.
   */
  private final Provider<BillPresenter> presenterProvider;

  public ChargeStationActivityMembersInjector(Provider<BillPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeStationActivity> create(
      Provider<BillPresenter> mPresenterProvider) {
    return new ChargeStationActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeStationActivity instance) {
    // A null activity throws NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

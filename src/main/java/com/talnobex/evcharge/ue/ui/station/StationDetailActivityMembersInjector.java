/*
 * Dagger members injector for StationDetailActivity: create builds one around a
 * StationDetailPresenter provider, and injectMembers forwards the activity and that provider to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.presenter.StationDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationDetailActivityMembersInjector
    implements MembersInjector<StationDetailActivity> {
  /**
   * Stored as passed in and forwarded unchanged on each injectMembers call.
   */
  private final Provider<StationDetailPresenter> presenterProvider;

  public StationDetailActivityMembersInjector(Provider<StationDetailPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StationDetailActivity> create(
      Provider<StationDetailPresenter> mPresenterProvider) {
    return new StationDetailActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationDetailActivity instance) {
    // Injecting into null fails at once with NullPointerException, so the base injector never sees
    // a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

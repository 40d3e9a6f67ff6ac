/*
 * Dagger members injector for StationInfoActivity: create wraps a StationInfoPresenter provider,
 * and injectMembers hands the activity and that provider to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.station;

import com.talnobex.evcharge.presenter.StationInfoPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationInfoActivityMembersInjector
    implements MembersInjector<StationInfoActivity> {
  /**
   * Held as given and passed on unchanged each time injectMembers runs.
   */
  private final Provider<StationInfoPresenter> presenterProvider;

  public StationInfoActivityMembersInjector(Provider<StationInfoPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StationInfoActivity> create(
      Provider<StationInfoPresenter> mPresenterProvider) {
    return new StationInfoActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationInfoActivity instance) {
    // A null activity is rejected with NullPointerException before anything is forwarded to the
    // base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

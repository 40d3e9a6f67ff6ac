/*
 * Injects a ScanChargePresenter into ScanChargeActivity by forwarding its provider to
 * BaseIIActivity_MembersInjector.injectMPresenter after a null check on the activity.
 */
package com.talnobex.evcharge.ue.ui.scan;

import com.talnobex.evcharge.ue.presenter.ScanChargePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanChargeActivity_MembersInjector implements MembersInjector<ScanChargeActivity> {
  /**
   * The presenter type here fixes which presenter ScanChargeActivity receives.
   */
  private final Provider<ScanChargePresenter> mPresenterProvider;

  public ScanChargeActivity_MembersInjector(Provider<ScanChargePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanChargeActivity> create(
      Provider<ScanChargePresenter> mPresenterProvider) {
    return new ScanChargeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanChargeActivity instance) {
    // Failing fast on null keeps the provider from being called with no activity to receive the
    // result.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

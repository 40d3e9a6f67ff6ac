/*
 * Gives ScanActivity a ChargeRecordPresenter: create and the constructor only keep the provider,
 * and each injectMembers call rejects a null activity with NullPointerException before passing the
 * activity and provider to the shared BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.scan;

import com.talnobex.evcharge.presenter.ChargeRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivityMembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<ChargeRecordPresenter> provider;

  public ScanActivityMembersInjector(Provider<ChargeRecordPresenter> mPresenterProvider) {
    this.provider = mPresenterProvider;
  }

  public static MembersInjector<ScanActivity> create(Provider<ChargeRecordPresenter> mPresenterProvider) {
    return new ScanActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // Null is rejected here, so the failure is reported by this injector rather than later in the
    // shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, provider);
  }
}

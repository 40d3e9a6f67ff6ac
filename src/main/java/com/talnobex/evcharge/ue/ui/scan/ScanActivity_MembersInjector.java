/*
 * Dagger MembersInjector for ScanActivity; a null target is rejected, otherwise its
 * ChargeRecordPresenter provider goes to injectPresenter, the same entry point used by the refund
 * list injector.
 */
package com.talnobex.evcharge.ue.ui.scan;

import com.talnobex.evcharge.presenter.ChargeRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies ScanActivity with its ChargeRecordPresenter. Injection goes through the shared
 * BaseIIActivity injector rather than a field declared here.
 */
public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  /**
   * Read only in injectMembers.
   */
  private final Provider<ChargeRecordPresenter> mPresenterProvider;

  public ScanActivity_MembersInjector(Provider<ChargeRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanActivity> create(
      Provider<ChargeRecordPresenter> mPresenterProvider) {
    return new ScanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Uses injectPresenter rather than injectMPresenter, unlike ScanChargeActivity's injector
    // beside it.
    BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

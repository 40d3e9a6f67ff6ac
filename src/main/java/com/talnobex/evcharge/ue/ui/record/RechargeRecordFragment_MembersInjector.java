/*
 * Implements Dagger's MembersInjector for RechargeRecordFragment: the constructor or create stores
 * a Provider of RechargeRecordPresenter, and each injectMembers call passes the target and that
 * provider to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.ue.presenter.RechargeRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeRecordFragment_MembersInjector implements MembersInjector<RechargeRecordFragment> {
  private final Provider<RechargeRecordPresenter> mPresenterProvider;

  public RechargeRecordFragment_MembersInjector(
      Provider<RechargeRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RechargeRecordFragment> create(
      Provider<RechargeRecordPresenter> mPresenterProvider) {
    return new RechargeRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeRecordFragment instance) {
    // A null target fails fast with a NullPointerException, so the base injector is never reached
    // with null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

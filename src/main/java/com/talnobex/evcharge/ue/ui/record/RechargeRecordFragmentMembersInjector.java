/*
 * Injects a RechargeRecordPresenter into a RechargeRecordFragment for Dagger. The provider
 * captured by the constructor or create is handed, with the target, to
 * BaseFragment_MembersInjector.injectPresenter on each injectMembers call.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.presenter.RechargeRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RechargeRecordFragmentMembersInjector implements MembersInjector<RechargeRecordFragment> {
  private final Provider<RechargeRecordPresenter> presenterProvider;

  public RechargeRecordFragmentMembersInjector(Provider<RechargeRecordPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RechargeRecordFragment> create(Provider<RechargeRecordPresenter> mPresenterProvider) {
    return new RechargeRecordFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeRecordFragment instance) {
    // A null target fails here with NullPointerException before any injection is attempted.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

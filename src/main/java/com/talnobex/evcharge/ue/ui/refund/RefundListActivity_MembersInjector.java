/*
 * Supplies RefundListActivity with a RefundListPresenter through
 * BaseIIActivity_MembersInjector.injectPresenter, not the injectMPresenter entry point that the
 * other refund injectors here call.
 */
package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.presenter.RefundListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundListActivity_MembersInjector implements MembersInjector<RefundListActivity> {
  /**
   * Holds the presenter provider until injectMembers runs.
   */
  private final Provider<RefundListPresenter> mPresenterProvider;

  public RefundListActivity_MembersInjector(Provider<RefundListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RefundListActivity> create(
      Provider<RefundListPresenter> mPresenterProvider) {
    return new RefundListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RefundListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The call goes to injectPresenter; changing it to injectMPresenter changes which base-class
    // injection path is used.
    BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

/*
 * Members injector for RefundFailDetailActivity whose only job is supplying a
 * RefundFialDetailPresenter, done through BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.ue.presenter.RefundFialDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundFailDetailActivity_MembersInjector implements MembersInjector<RefundFailDetailActivity> {
  /**
   * The provider's type is what ties this activity to RefundFialDetailPresenter; the activity
   * class declares no injected field here.
   */
  private final Provider<RefundFialDetailPresenter> mPresenterProvider;

  public RefundFailDetailActivity_MembersInjector(
      Provider<RefundFialDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RefundFailDetailActivity> create(
      Provider<RefundFialDetailPresenter> mPresenterProvider) {
    return new RefundFailDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RefundFailDetailActivity instance) {
    // A null instance throws NullPointerException before any presenter is created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.presenter.RefundSuccessPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies RefundSusscesActivity with a RefundSuccessPresenter. The provider is handed to the
 * shared BaseIIActivity injector, so the presenter lands in the base-class field instead of one
 * declared by this activity.
 */
public final class RefundSusscesActivity_MembersInjector implements MembersInjector<RefundSusscesActivity> {
  private final Provider<RefundSuccessPresenter> mPresenterProvider;

  public RefundSusscesActivity_MembersInjector(
      Provider<RefundSuccessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RefundSusscesActivity> create(
      Provider<RefundSuccessPresenter> mPresenterProvider) {
    return new RefundSusscesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RefundSusscesActivity instance) {
    // A null target fails fast here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

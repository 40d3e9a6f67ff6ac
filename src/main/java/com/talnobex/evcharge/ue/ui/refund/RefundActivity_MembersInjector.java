/*
 * Injects a RefundPersenter into a RefundActivity by passing the stored provider to the shared
 * BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.ue.presenter.RefundPersenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundActivity_MembersInjector implements MembersInjector<RefundActivity> {
  private final Provider<RefundPersenter> mPresenterProvider;

  public RefundActivity_MembersInjector(Provider<RefundPersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RefundActivity> create(
      Provider<RefundPersenter> mPresenterProvider) {
    // The static factory is an alternative to the constructor and returns the same kind of
    // injector.
    return new RefundActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RefundActivity instance) {
    // A null target is rejected at once, so injectMPresenter never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

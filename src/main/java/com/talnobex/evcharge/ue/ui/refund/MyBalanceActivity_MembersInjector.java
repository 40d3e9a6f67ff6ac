/*
 * Dagger members injector for MyBalanceActivity that hands its MyBalancePersenter provider to
 * BaseIIActivity_MembersInjector.injectMPresenter, so the shared base-activity injector sets the
 * presenter.
 */
package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.ue.presenter.MyBalancePersenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBalanceActivity_MembersInjector implements MembersInjector<MyBalanceActivity> {
  /**
   * Provider kept for the injector's lifetime; it is asked for a presenter only inside
   * injectMembers, once per injected activity.
   */
  private final Provider<MyBalancePersenter> mPresenterProvider;

  public MyBalanceActivity_MembersInjector(Provider<MyBalancePersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyBalanceActivity> create(
      Provider<MyBalancePersenter> mPresenterProvider) {
    return new MyBalanceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyBalanceActivity instance) {
    // A null activity fails here, before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

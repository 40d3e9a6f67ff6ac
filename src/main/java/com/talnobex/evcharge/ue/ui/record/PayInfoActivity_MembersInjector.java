/*
 * Dagger MembersInjector for PayInfoActivity: it stores a PayInfoPresenter provider and, once the
 * activity is confirmed non-null, passes both to BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.ue.presenter.PayInfoPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayInfoActivity_MembersInjector implements MembersInjector<PayInfoActivity> {
  private final Provider<PayInfoPresenter> mPresenterProvider;

  public PayInfoActivity_MembersInjector(Provider<PayInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayInfoActivity> create(
      Provider<PayInfoPresenter> mPresenterProvider) {
    // Builds a fresh injector on each call; separate instances share nothing but the provider
    // passed in.
    return new PayInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is forwarded rather than a resolved presenter, so no get() call happens in this
    // method.
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

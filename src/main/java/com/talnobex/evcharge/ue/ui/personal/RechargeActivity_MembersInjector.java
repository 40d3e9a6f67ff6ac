/*
 * Injects the payment presenter into a RechargeActivity as a Dagger MembersInjector: it keeps the
 * provider given at construction and passes it to the base activity injector on each injection.
 */
package com.talnobex.evcharge.ue.ui.personal;

import com.talnobex.evcharge.presenter.PaymentPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<PaymentPresenter> presenterProvider;

  public RechargeActivity_MembersInjector(Provider<PaymentPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<PaymentPresenter> mPresenterProvider) {
    return new RechargeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // A null activity fails here with a NullPointerException carrying this message, before the
    // provider is used.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

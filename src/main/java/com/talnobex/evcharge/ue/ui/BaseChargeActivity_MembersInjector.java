/*
 * Dagger members injector for BaseChargeActivity. create wraps a presenter provider, and
 * injectMembers sets the activity's mPresenter from provider.get() on each call.
 */
package com.talnobex.evcharge.ue.ui;

import com.talnobex.evcharge.presenter.ChargeOrderPresenter;

import java.util.Objects;

import javax.inject.Provider;

public final class BaseChargeActivity_MembersInjector<T extends ChargeOrderPresenter> implements dagger.MembersInjector<BaseChargeActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseChargeActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends ChargeOrderPresenter> dagger.MembersInjector<BaseChargeActivity<T>> create(Provider<T> presenterProvider) {
    return new BaseChargeActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseChargeActivity<T> instance) {
    // A null instance fails here with this message before the provider is asked for anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mPresenter = presenterProvider.get();
  }
}

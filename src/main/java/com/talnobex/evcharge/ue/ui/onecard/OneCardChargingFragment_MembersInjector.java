package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.presenter.ChargeListPresenter2;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger member injector for OneCardChargingFragment. It sets the presenter from the provider
 * through BaseFragment's injector. A null fragment fails at once with a NullPointerException.
 */
public final class OneCardChargingFragment_MembersInjector implements MembersInjector<OneCardChargingFragment> {
  private final Provider<ChargeListPresenter2> presenterProvider;

  public OneCardChargingFragment_MembersInjector(Provider<ChargeListPresenter2> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OneCardChargingFragment> create(Provider<ChargeListPresenter2> mPresenterProvider) {
    return new OneCardChargingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OneCardChargingFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

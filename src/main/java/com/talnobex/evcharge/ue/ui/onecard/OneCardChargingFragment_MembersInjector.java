/*
 * Dagger member injector for OneCardChargingFragment: create wraps a ChargeOneCardPresenter
 * provider, and injectMembers passes it to BaseFragment's injector, which sets the fragment's
 * presenter.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.presenter.ChargeOneCardPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class OneCardChargingFragment_MembersInjector implements MembersInjector<OneCardChargingFragment> {
  private final Provider<ChargeOneCardPresenter> presenterProvider;

  public OneCardChargingFragment_MembersInjector(Provider<ChargeOneCardPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OneCardChargingFragment> create(Provider<ChargeOneCardPresenter> mPresenterProvider) {
    return new OneCardChargingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OneCardChargingFragment instance) {
    // Throws NullPointerException with this message, so a null fragment never reaches
    // BaseFragment's injector.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Fills a BatteryResultActivity's presenter through Dagger's MembersInjector contract, using one
 * BatteryPresenter Provider captured at construction. Each injection passes that provider to
 * BaseIIActivity_MembersInjector.injectMPresenter, the same helper the other activities here use.
 */
package com.talnobex.evcharge.ue.ui.battery;

import com.talnobex.evcharge.ue.presenter.BatteryPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatteryResultActivity_MembersInjector implements MembersInjector<BatteryResultActivity> {
  // This is the only state the injector holds. It is passed unchanged on every injection, so the
  // provider's own scoping decides whether two activities share a presenter instance.
  private final Provider<BatteryPresenter> mPresenterProvider;

  public BatteryResultActivity_MembersInjector(Provider<BatteryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BatteryResultActivity> create(
      Provider<BatteryPresenter> mPresenterProvider) {
    return new BatteryResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BatteryResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

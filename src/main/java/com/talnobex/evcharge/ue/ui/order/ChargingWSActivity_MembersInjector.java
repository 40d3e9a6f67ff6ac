/*
 * Injects an OrderExecutionPresenter into a ChargingWSActivity for Dagger. Both create and the
 * constructor only store the provider. injectMembers forwards that provider to the shared
 * BaseIIActivity injector, so the presenter for this screen goes through the same path as other
 * base activities.
 */
package com.talnobex.evcharge.ue.ui.order;

import com.talnobex.evcharge.ue.presenter.OrderExecutionPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingWSActivity_MembersInjector implements MembersInjector<ChargingWSActivity> {
  private final Provider<OrderExecutionPresenter> mPresenterProvider;

  public ChargingWSActivity_MembersInjector(Provider<OrderExecutionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargingWSActivity> create(
      Provider<OrderExecutionPresenter> mPresenterProvider) {
    return new ChargingWSActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargingWSActivity instance) {
    // Null targets fail fast with a NullPointerException, and nothing is forwarded.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Fills a BatteryAssessActivity's presenter through Dagger's MembersInjector contract. The
 * injector keeps one BatteryPresenter Provider from construction. Each injectMembers call hands
 * that provider to the shared BaseIIActivity_MembersInjector helper, so the base-class logic fills
 * the field.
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
public final class BatteryAssessActivity_MembersInjector implements MembersInjector<BatteryAssessActivity> {
  private final Provider<BatteryPresenter> mPresenterProvider;

  public BatteryAssessActivity_MembersInjector(Provider<BatteryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BatteryAssessActivity> create(
      Provider<BatteryPresenter> mPresenterProvider) {
    return new BatteryAssessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BatteryAssessActivity instance) {
    // A null target fails fast with a NullPointerException before the provider is handed on, so
    // the helper never sees a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Injects a ChargeSettingPersenter into a ChargeSettingActivity for Dagger. The constructor or
 * create stores the provider. injectMembers checks the target and then passes that provider,
 * rather than a ready presenter, to BaseIIActivity_MembersInjector.
 */
package com.talnobex.evcharge.ue.ui.personal;

import com.talnobex.evcharge.ue.presenter.ChargeSettingPersenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeSettingActivity_MembersInjector implements MembersInjector<ChargeSettingActivity> {
  private final Provider<ChargeSettingPersenter> mPresenterProvider;

  public ChargeSettingActivity_MembersInjector(Provider<ChargeSettingPersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeSettingActivity> create(
      Provider<ChargeSettingPersenter> mPresenterProvider) {
    return new ChargeSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeSettingActivity instance) {
    // Without this check a null activity would reach the base injector; here it stops with a
    // NullPointerException instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Dagger members injector for ChargeSettingActivity: create or the constructor keeps a
 * ChargeModePresenter provider, and injectMembers passes the activity and that provider to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.personal;

import com.talnobex.evcharge.presenter.ChargeModePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChargeSettingActivityMembersInjector implements MembersInjector<ChargeSettingActivity> {
  private final Provider<ChargeModePresenter> presenterProvider;

  public ChargeSettingActivityMembersInjector(Provider<ChargeModePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargeSettingActivity> create(
      Provider<ChargeModePresenter> presenterProvider) {
    return new ChargeSettingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChargeSettingActivity instance) {
    // A null activity fails here with a NullPointerException before anything is injected.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

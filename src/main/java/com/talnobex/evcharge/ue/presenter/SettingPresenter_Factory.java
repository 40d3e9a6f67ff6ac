/*
 * Supplies SettingPresenter instances. Each get() builds a new presenter with a TTApi taken from
 * the provider, then runs the members injector on it before returning it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> settingPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> settingPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.settingPresenterMembersInjector = settingPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public SettingPresenter get() {
    // Construction comes before member injection, so fields filled by the injector cannot be used
    // inside the constructor.
    return MembersInjectors.injectMembers(
        settingPresenterMembersInjector, new SettingPresenter(ttApiProvider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> settingPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new SettingPresenter_Factory(settingPresenterMembersInjector, ttApiProvider);
  }
}

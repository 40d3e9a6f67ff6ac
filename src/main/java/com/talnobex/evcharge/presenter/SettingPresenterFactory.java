/*
 * Each get() builds a new SettingPresenter from the current TtApi and then runs member injection
 * on it, so injected fields are set only after the constructor has finished.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;

  private final Provider<TtApi> ttApiProvider;

  public SettingPresenterFactory(
      MembersInjector<SettingPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public SettingPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SettingPresenter(ttApiProvider.get()));
  }

  /**
   * A static entry point that only wraps the two providers; nothing is built until get() is
   * called.
   */
  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
    return new SettingPresenterFactory(membersInjector, ttApiProvider);
  }
}

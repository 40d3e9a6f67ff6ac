/*
 * Dagger members injector for PileJoinActivity. injectMembers rejects a null target and otherwise
 * hands the held StationApplyPresenter provider to the base activity's static injector, which
 * performs the presenter injection.
 */
package com.talnobex.evcharge.ue.ui.join;

import com.talnobex.evcharge.presenter.StationApplyPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PileJoinMembersInjector implements MembersInjector<PileJoinActivity> {
  private final Provider<StationApplyPresenter> presenterProvider;

  public PileJoinMembersInjector(Provider<StationApplyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<PileJoinActivity> create(
      Provider<StationApplyPresenter> presenterProvider) {
    return new PileJoinMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PileJoinActivity instance) {
    // A null target fails fast, before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Dagger members injector for FavoriteActivity: create or the constructor keeps a
 * StationsPresenter provider, and injectMembers passes the activity and that provider to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.personal;

import com.talnobex.evcharge.presenter.StationsPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FavoriteActivityMembersInjector implements MembersInjector<FavoriteActivity> {
  private final Provider<StationsPresenter> presenterProvider;

  public FavoriteActivityMembersInjector(Provider<StationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavoriteActivity> create(
      Provider<StationsPresenter> presenterProvider) {
    return new FavoriteActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    // A null activity fails here with a NullPointerException before anything is injected.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

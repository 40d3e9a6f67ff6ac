/*
 * Connects FavoritePresenter to FavoriteActivity through Dagger member injection. One provider is
 * stored per injector and reused by every injectMembers call.
 */
package com.talnobex.evcharge.ue.ui.personal;

import com.talnobex.evcharge.ue.presenter.FavoritePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final Provider<FavoritePresenter> mPresenterProvider;

  public FavoriteActivity_MembersInjector(Provider<FavoritePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FavoriteActivity> create(
      Provider<FavoritePresenter> mPresenterProvider) {
    return new FavoriteActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * The null check runs first, then a single delegation to BaseIIActivity_MembersInjector; no
   * other member is injected here.
   */
  @Override
  public void injectMembers(FavoriteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

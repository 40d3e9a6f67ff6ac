/*
 * Dagger members injector for StationsMapActivity. injectMembers throws NullPointerException for a
 * null instance and otherwise hands the held StationsMapPresenter Provider to
 * BaseIIActivity_MembersInjector.injectPresenter. create is a static factory that does the same as
 * the constructor.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.presenter.StationsMapPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StationsMapActivityMembersInjector implements MembersInjector<StationsMapActivity> {
  private final Provider<StationsMapPresenter> presenterProvider;

  public StationsMapActivityMembersInjector(
      Provider<StationsMapPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StationsMapActivity> create(
      Provider<StationsMapPresenter> mPresenterProvider) {
    return new StationsMapActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationsMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

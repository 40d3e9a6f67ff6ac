/*
 * Fills in the presenter of a HomeActivity for Dagger: create wraps a HomeAPresenter provider, and
 * injectMembers passes the non-null activity with that provider to the BaseIIActivity injector
 * helper.
 */
package com.talnobex.evcharge.ue.ui.home;

import com.talnobex.evcharge.ue.presenter.HomeAPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeAPresenter> mPresenterProvider;

  public HomeActivity_MembersInjector(Provider<HomeAPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<HomeAPresenter> mPresenterProvider) {
    return new HomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The activity uses a HomeAPresenter provider, while HomeFragment's injector takes a separate
    // HomeFPresenter provider.
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

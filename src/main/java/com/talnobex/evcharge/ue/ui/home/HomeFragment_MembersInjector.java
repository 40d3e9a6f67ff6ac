/*
 * Fills in the presenter of a HomeFragment for Dagger: create wraps a HomeFPresenter provider, and
 * injectMembers passes the non-null fragment with that provider to the BaseIIFragment injector
 * helper.
 */
package com.talnobex.evcharge.ue.ui.home;

import com.talnobex.evcharge.ue.presenter.HomeFPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeFPresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeFPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeFPresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Null is rejected here with NullPointerException, so the BaseIIFragment helper is only called
    // with a real fragment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

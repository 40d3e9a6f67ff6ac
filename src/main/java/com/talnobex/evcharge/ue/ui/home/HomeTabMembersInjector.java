/*
 * Injects a HomeFragment by passing the HomePresenter provider to
 * BaseFragment_MembersInjector.injectPresenter. create does the same as the constructor.
 * injectMembers throws a NullPointerException with a message for a null fragment before anything
 * is injected.
 */
package com.talnobex.evcharge.ue.ui.home;

import com.talnobex.evcharge.presenter.HomePresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HomeTabMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeTabMembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> presenterProvider) {
    return new HomeTabMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

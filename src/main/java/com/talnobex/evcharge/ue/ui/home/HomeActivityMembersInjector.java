/*
 * Injects a HomeActivity by handing the MainPresenter provider to
 * BaseIIActivity_MembersInjector.injectPresenter. create is a static factory that behaves like the
 * constructor. injectMembers throws a NullPointerException with a message when given null.
 */
package com.talnobex.evcharge.ue.ui.home;

import com.talnobex.evcharge.presenter.MainPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<MainPresenter> presenterProvider;

  public HomeActivityMembersInjector(Provider<MainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<MainPresenter> presenterProvider) {
    return new HomeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Dagger member injector for OneCardActivity: create wraps a presenter provider, and injectMembers
 * passes that provider to BaseIIActivity's injector, which sets the activity's presenter.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import com.talnobex.evcharge.presenter.OneCardPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class OneCardActivity_MembersInjector implements MembersInjector<OneCardActivity> {
  private final Provider<OneCardPresenter> presenterProvider;

  public OneCardActivity_MembersInjector(Provider<OneCardPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OneCardActivity> create(Provider<OneCardPresenter> mPresenterProvider) {
    return new OneCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OneCardActivity instance) {
    // Throws NullPointerException with this message, so a null activity never reaches the base
    // injector.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Supplies a ChargePayPresenter to an ActyDetailActivity: create wraps the provider, and
 * injectMembers throws NullPointerException for a null activity before delegating to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.activity;

import com.talnobex.evcharge.presenter.ChargePayPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActyDetailActivityMembersInjector implements
    MembersInjector<ActyDetailActivity> {
  private final Provider<ChargePayPresenter> presenterProvider;

  public ActyDetailActivityMembersInjector(
      Provider<ChargePayPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ActyDetailActivity> create(
      Provider<ChargePayPresenter> mPresenterProvider) {
    return new ActyDetailActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ActyDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared base-class helper does the actual assignment, so the three activity injectors
    // here differ only in their presenter type.
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Supplies an ActyListPresenter to an ActyListActivity: create wraps the provider, and
 * injectMembers rejects a null activity with NullPointerException, then lets
 * BaseIIActivity_MembersInjector.injectPresenter assign the presenter from the provider.
 */
package com.talnobex.evcharge.ue.ui.activity;

import com.talnobex.evcharge.presenter.ActyListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActyListActivityMembersInjector implements
    MembersInjector<ActyListActivity> {
  private final Provider<ActyListPresenter> presenterProvider;

  public ActyListActivityMembersInjector(
      Provider<ActyListPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ActyListActivity> create(
      Provider<ActyListPresenter> mPresenterProvider) {
    return new ActyListActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ActyListActivity instance) {
    // Fails at once with a fixed message rather than passing a null activity on to the base-class
    // helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

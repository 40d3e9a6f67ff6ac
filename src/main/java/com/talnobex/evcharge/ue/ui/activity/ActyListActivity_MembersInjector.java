/*
 * Dagger members injector for ActyListActivity. It keeps a provider of ActyListPresenter and
 * forwards it to BaseIIActivity_MembersInjector.injectMPresenter whenever injectMembers runs.
 */
package com.talnobex.evcharge.ue.ui.activity;

import com.talnobex.evcharge.ue.presenter.ActyListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ActyListActivity_MembersInjector implements MembersInjector<ActyListActivity> {
  private final Provider<ActyListPresenter> mPresenterProvider;

  public ActyListActivity_MembersInjector(Provider<ActyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ActyListActivity> create(
      Provider<ActyListPresenter> mPresenterProvider) {
    return new ActyListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ActyListActivity instance) {
    // A null activity is rejected with NullPointerException and this message before any injection
    // happens.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

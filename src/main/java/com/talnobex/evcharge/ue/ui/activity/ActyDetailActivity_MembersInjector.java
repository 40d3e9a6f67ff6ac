/*
 * Dagger members injector for ActyDetailActivity. It holds a provider of ActyDetailPresenter and
 * passes it to BaseIIActivity_MembersInjector.injectMPresenter on each injectMembers call.
 */
package com.talnobex.evcharge.ue.ui.activity;

import com.talnobex.evcharge.ue.presenter.ActyDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ActyDetailActivity_MembersInjector implements MembersInjector<ActyDetailActivity> {
  private final Provider<ActyDetailPresenter> mPresenterProvider;

  public ActyDetailActivity_MembersInjector(Provider<ActyDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ActyDetailActivity> create(
      Provider<ActyDetailPresenter> mPresenterProvider) {
    return new ActyDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ActyDetailActivity instance) {
    // A null activity throws NullPointerException with this message before the provider is
    // touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

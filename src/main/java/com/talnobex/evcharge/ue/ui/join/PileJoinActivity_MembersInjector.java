/*
 * Supplies a PileJoinActivity with its presenter from a provider kept by the constructor or
 * create. injectMembers throws a NullPointerException for a null activity, and otherwise passes
 * the activity and provider to BaseIIActivity_MembersInjector.injectMPresenter, so the base
 * activity's injector sets the presenter.
 */
package com.talnobex.evcharge.ue.ui.join;

import com.talnobex.evcharge.ue.presenter.PileJoinPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PileJoinActivity_MembersInjector implements MembersInjector<PileJoinActivity> {
  private final Provider<PileJoinPresenter> mPresenterProvider;

  public PileJoinActivity_MembersInjector(Provider<PileJoinPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PileJoinActivity> create(Provider<PileJoinPresenter> mPresenterProvider) {
    return new PileJoinActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PileJoinActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Fills in the presenter of a FeedbackDetailActivity for Dagger: create wraps a
 * FeedbackDetailPresenter provider, and injectMembers checks the activity is non-null, then passes
 * it with that provider to the BaseIIActivity injector helper.
 */
package com.talnobex.evcharge.ue.ui.feedback;

import com.talnobex.evcharge.ue.presenter.FeedbackDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class FeedbackDetailActivity_MembersInjector implements MembersInjector<FeedbackDetailActivity> {
  /**
   * Set once in the constructor and forwarded unchanged to the base helper on every injectMembers
   * call.
   */
  private final Provider<FeedbackDetailPresenter> mPresenterProvider;

  public FeedbackDetailActivity_MembersInjector(
      Provider<FeedbackDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackDetailActivity> create(
      Provider<FeedbackDetailPresenter> mPresenterProvider) {
    return new FeedbackDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackDetailActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

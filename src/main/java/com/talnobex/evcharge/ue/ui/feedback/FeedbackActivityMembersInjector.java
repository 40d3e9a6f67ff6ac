/*
 * Implements Dagger's MembersInjector for FeedbackActivity. It holds the presenter provider given
 * at construction, and injectMembers passes that provider and the target activity to
 * BaseIIActivity_MembersInjector.injectPresenter. A null target is rejected with a
 * NullPointerException before anything is injected.
 */
package com.talnobex.evcharge.ue.ui.feedback;

import com.talnobex.evcharge.presenter.FeedbackPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivityMembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackActivityMembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

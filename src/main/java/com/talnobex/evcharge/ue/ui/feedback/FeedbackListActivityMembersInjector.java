/*
 * Implements Dagger's MembersInjector for FeedbackListActivity. The constructor or the static
 * create stores a FeedbackListPresenter provider, and injectMembers gives it with the activity to
 * BaseIIActivity_MembersInjector.injectPresenter. Passing a null activity throws a
 * NullPointerException, and nothing is injected.
 */
package com.talnobex.evcharge.ue.ui.feedback;

import com.talnobex.evcharge.presenter.FeedbackListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackListActivityMembersInjector implements MembersInjector<FeedbackListActivity> {
  private final Provider<FeedbackListPresenter> mPresenterProvider;

  public FeedbackListActivityMembersInjector(
      Provider<FeedbackListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackListActivity> create(
      Provider<FeedbackListPresenter> mPresenterProvider) {
    return new FeedbackListActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

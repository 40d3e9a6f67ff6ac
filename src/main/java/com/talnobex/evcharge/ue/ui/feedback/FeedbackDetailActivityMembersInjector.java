/*
 * Implements Dagger's MembersInjector for FeedbackDetailActivity. The FeedbackDetailPresenter
 * provider passed to the constructor or to create is kept, and each injectMembers call hands it
 * with the activity to BaseIIActivity_MembersInjector.injectPresenter. A null activity fails with
 * a NullPointerException instead.
 */
package com.talnobex.evcharge.ue.ui.feedback;

import com.talnobex.evcharge.presenter.FeedbackDetailPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDetailActivityMembersInjector implements MembersInjector<FeedbackDetailActivity> {
  private final Provider<FeedbackDetailPresenter> mPresenterProvider;

  public FeedbackDetailActivityMembersInjector(
      Provider<FeedbackDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackDetailActivity> create(
      Provider<FeedbackDetailPresenter> mPresenterProvider) {
    return new FeedbackDetailActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, mPresenterProvider);
  }
}

/*
 * Fills in the presenter of a FeedbackListActivity for Dagger: create wraps a
 * FeedbackListPresenter provider, and injectMembers checks the activity is non-null, then passes
 * it with that provider to the BaseIIActivity injector helper.
 */
package com.talnobex.evcharge.ue.ui.feedback;

import com.talnobex.evcharge.ue.presenter.FeedbackListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class FeedbackListActivity_MembersInjector implements MembersInjector<FeedbackListActivity> {
  private final Provider<FeedbackListPresenter> mPresenterProvider;

  public FeedbackListActivity_MembersInjector(
      Provider<FeedbackListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory returning the interface type; it does the same as calling the constructor
   * directly.
   */
  public static MembersInjector<FeedbackListActivity> create(
      Provider<FeedbackListPresenter> mPresenterProvider) {
    return new FeedbackListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackListActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

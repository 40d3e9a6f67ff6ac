/*
 * Fills a CardApplyActivity's CardApplyPresenter field by Dagger member injection. The injector
 * stores one provider from construction and passes it on every injectMembers call to
 * BaseIIActivity_MembersInjector.injectMPresenter, which performs the assignment.
 */
package com.talnobex.evcharge.ue.ui.card;

import com.talnobex.evcharge.ue.presenter.CardApplyPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardApplyActivity_MembersInjector implements MembersInjector<CardApplyActivity> {
  private final Provider<CardApplyPresenter> mPresenterProvider;

  public CardApplyActivity_MembersInjector(Provider<CardApplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardApplyActivity> create(
      Provider<CardApplyPresenter> mPresenterProvider) {
    return new CardApplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardApplyActivity instance) {
    // A null activity is rejected with a NullPointerException before the shared helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Fills a CardStatusActivity's CardStatusPresenter field through Dagger's MembersInjector
 * contract. The captured provider is passed on each injectMembers call to
 * BaseIIActivity_MembersInjector.injectMPresenter, the same helper the other activities here use.
 */
package com.talnobex.evcharge.ue.ui.card;

import com.talnobex.evcharge.ue.presenter.CardStatusPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardStatusActivity_MembersInjector implements MembersInjector<CardStatusActivity> {
  private final Provider<CardStatusPresenter> mPresenterProvider;

  public CardStatusActivity_MembersInjector(Provider<CardStatusPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardStatusActivity> create(
      Provider<CardStatusPresenter> mPresenterProvider) {
    return new CardStatusActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardStatusActivity instance) {
    // Checking for null first means a missing activity fails with a clear message before any
    // provider is handed to the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

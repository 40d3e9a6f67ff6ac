/*
 * Fills a CardBindingActivity's presenter by Dagger member injection. A single
 * CardBindingPresenter Provider is captured at construction. Each injection hands it to the
 * base-class helper, so this class holds no logic beyond the null check and the delegation.
 */
package com.talnobex.evcharge.ue.ui.card;

import com.talnobex.evcharge.ue.presenter.CardBindingPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardBindingActivity_MembersInjector implements MembersInjector<CardBindingActivity> {
  // This field is final and set once, so every activity injected by the same injector draws from
  // the same provider.
  private final Provider<CardBindingPresenter> mPresenterProvider;

  public CardBindingActivity_MembersInjector(Provider<CardBindingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardBindingActivity> create(
      Provider<CardBindingPresenter> mPresenterProvider) {
    return new CardBindingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardBindingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

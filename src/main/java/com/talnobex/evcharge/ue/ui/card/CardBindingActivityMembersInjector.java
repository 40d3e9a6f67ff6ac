/*
 * Dagger members injector that gives CardBindingActivity its CardBindPresenter. It keeps the
 * provider passed to the constructor or to the static create method, and injectMembers hands the
 * activity and that provider to BaseIIActivity_MembersInjector.injectPresenter. A null activity
 * throws NullPointerException before anything is injected.
 */
package com.talnobex.evcharge.ue.ui.card;

import com.talnobex.evcharge.presenter.CardBindPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardBindingActivityMembersInjector implements MembersInjector<CardBindingActivity> {
  private final Provider<CardBindPresenter> presenterProvider;

  public CardBindingActivityMembersInjector(Provider<CardBindPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardBindingActivity> create(
      Provider<CardBindPresenter> mPresenterProvider) {
    return new CardBindingActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardBindingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

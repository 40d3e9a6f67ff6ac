/*
 * Dagger members injector that gives CardApplyActivity its CardPresenter. It keeps the provider
 * passed to the constructor or to create, and injectMembers hands the activity and that provider
 * to BaseIIActivity_MembersInjector.injectPresenter. A null activity throws NullPointerException
 * before anything is injected.
 */
package com.talnobex.evcharge.ue.ui.card;

import com.talnobex.evcharge.presenter.CardPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardApplyActivityMembersInjector implements MembersInjector<CardApplyActivity> {
  private final Provider<CardPresenter> presenterProvider;

  public CardApplyActivityMembersInjector(Provider<CardPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardApplyActivity> create(Provider<CardPresenter> mPresenterProvider) {
    return new CardApplyActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardApplyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

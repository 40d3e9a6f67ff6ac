/*
 * Dagger members injector that gives CardStatusActivity its CardFinishPresenter. It keeps the
 * provider passed to the constructor or to the static create method, and injectMembers hands the
 * activity and that provider to BaseIIActivity_MembersInjector.injectPresenter. A null activity
 * throws NullPointerException before anything is injected.
 */
package com.talnobex.evcharge.ue.ui.card;

import com.talnobex.evcharge.presenter.CardFinishPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardStatusActivityMembersInjector implements MembersInjector<CardStatusActivity> {
  private final Provider<CardFinishPresenter> presenterProvider;

  public CardStatusActivityMembersInjector(Provider<CardFinishPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardStatusActivity> create(
      Provider<CardFinishPresenter> mPresenterProvider) {
    return new CardStatusActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardStatusActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

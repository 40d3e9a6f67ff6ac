/*
 * Injects a PileInfoPresenter into a PileInfoActivity from the charging.ui.pile package. It
 * forwards its provider to BaseIIActivity_MembersInjector.injectMPresenter, so the presenter lands
 * in the field shared by all base activities.
 */
package com.talnobex.evcharge.ue.ui.pile;

import com.talnobex.evcharge.ue.presenter.PileInfoPresenter;
import com.talnobex.evcharge.charging.ui.pile.PileInfoActivity;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PileInfoActivity_MembersInjector implements MembersInjector<PileInfoActivity> {
  private final Provider<PileInfoPresenter> mPresenterProvider;

  public PileInfoActivity_MembersInjector(Provider<PileInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PileInfoActivity> create(
      Provider<PileInfoPresenter> mPresenterProvider) {
    return new PileInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PileInfoActivity instance) {
    // A null activity is refused before the provider is passed on, giving an explicit error
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

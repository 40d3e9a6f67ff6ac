/*
 * Dagger members injector for PileInfoActivity: it keeps a Provider of PileInfoPresenter and, on
 * injectMembers, delegates to the shared BaseIIActivity presenter injection.
 */
package com.talnobex.evcharge.charging.ui.pile;

import com.talnobex.evcharge.presenter.PileInfoPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PileInfoActivityMembersInjector implements MembersInjector<PileInfoActivity> {
  private final Provider<PileInfoPresenter> presenterProvider;

  public PileInfoActivityMembersInjector(Provider<PileInfoPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PileInfoActivity> create(
      Provider<PileInfoPresenter> mPresenterProvider) {
    return new PileInfoActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PileInfoActivity instance) {
    // A null activity fails fast with a NullPointerException carrying this message, before any
    // injection happens.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider, not a resolved presenter, is handed over.
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

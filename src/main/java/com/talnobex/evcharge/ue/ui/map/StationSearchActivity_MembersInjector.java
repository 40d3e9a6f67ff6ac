/*
 * Gives a StationSearchActivity its StationSearchPresenter through Dagger. Construction or create
 * stores the provider, and injectMembers forwards it to the activity base injector, as
 * FilterActivity's injector does.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.ue.presenter.StationSearchPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class StationSearchActivity_MembersInjector implements MembersInjector<StationSearchActivity> {
  private final Provider<StationSearchPresenter> mPresenterProvider;

  public StationSearchActivity_MembersInjector(
      Provider<StationSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<StationSearchActivity> create(
      Provider<StationSearchPresenter> mPresenterProvider) {
    return new StationSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StationSearchActivity instance) {
    // The null check comes first, so a missing activity throws before the presenter provider is
    // used.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

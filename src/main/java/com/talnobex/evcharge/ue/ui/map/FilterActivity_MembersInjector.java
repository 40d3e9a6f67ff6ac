/*
 * Supplies a FilterActivity with its FilterPresenter for Dagger. The stored provider is passed on
 * each injectMembers call to the shared activity base injector.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.ue.presenter.FilterPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<FilterPresenter> mPresenterProvider;

  public FilterActivity_MembersInjector(Provider<FilterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FilterActivity> create(
      Provider<FilterPresenter> mPresenterProvider) {
    return new FilterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // Fails fast with this message on a null activity, so nothing is handed to the base injector.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider, not a built presenter, is passed along.
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

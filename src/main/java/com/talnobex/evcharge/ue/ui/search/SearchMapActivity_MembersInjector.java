/*
 * Supplies SearchMapActivity with a SearchMapPersenter by passing its provider to
 * BaseIIActivity_MembersInjector.injectMPresenter after rejecting a null activity.
 */
package com.talnobex.evcharge.ue.ui.search;

import com.talnobex.evcharge.ue.presenter.SearchMapPersenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMapActivity_MembersInjector implements MembersInjector<SearchMapActivity> {
  /**
   * The only dependency this injector carries.
   */
  private final Provider<SearchMapPersenter> mPresenterProvider;

  public SearchMapActivity_MembersInjector(Provider<SearchMapPersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory; it does the same as calling the constructor directly.
   */
  public static MembersInjector<SearchMapActivity> create(
      Provider<SearchMapPersenter> mPresenterProvider) {
    return new SearchMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

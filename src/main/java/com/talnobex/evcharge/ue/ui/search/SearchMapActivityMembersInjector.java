package com.talnobex.evcharge.ue.ui.search;

import com.talnobex.evcharge.presenter.StationsPresenter2;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies a StationsPresenter2 to SearchMapActivity through the shared BaseIIActivity presenter
 * injection. The provider is kept for each later injection.
 */
public final class SearchMapActivityMembersInjector implements MembersInjector<SearchMapActivity> {
  private final Provider<StationsPresenter2> provider;

  public SearchMapActivityMembersInjector(Provider<StationsPresenter2> mPresenterProvider) {
    this.provider = mPresenterProvider;
  }

  public static MembersInjector<SearchMapActivity> create(
      Provider<StationsPresenter2> mPresenterProvider) {
    return new SearchMapActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchMapActivity instance) {
    // A null target is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, provider);
  }
}

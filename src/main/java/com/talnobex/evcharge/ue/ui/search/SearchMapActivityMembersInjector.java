/*
 * Injector for the search map screen: create and the constructor just wrap the provider, and
 * injectMembers throws NullPointerException for a null activity before delegating to the shared
 * presenter injection.
 */
package com.talnobex.evcharge.ue.ui.search;

import com.talnobex.evcharge.presenter.SearchMapPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies a SearchMapPresenter to SearchMapActivity through the shared BaseIIActivity presenter
 * injection. The provider is kept for each later injection.
 */
public final class SearchMapActivityMembersInjector implements MembersInjector<SearchMapActivity> {
  private final Provider<SearchMapPresenter> provider;

  public SearchMapActivityMembersInjector(Provider<SearchMapPresenter> mPresenterProvider) {
    this.provider = mPresenterProvider;
  }

  public static MembersInjector<SearchMapActivity> create(
      Provider<SearchMapPresenter> mPresenterProvider) {
    return new SearchMapActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter is injected; SearchMapActivity gets no other members from here.
    BaseIIActivity_MembersInjector.injectPresenter(instance, provider);
  }
}

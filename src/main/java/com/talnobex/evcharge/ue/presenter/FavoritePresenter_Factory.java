/*
 * Builds FavoritePresenter for Dagger: get() constructs a new presenter with the TTApi from the
 * provider and then runs the members injector on it, so field injection comes after construction;
 * create() is the static way to obtain such a factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavoritePresenter_Factory implements Factory<FavoritePresenter> {
  private final MembersInjector<FavoritePresenter> favoritePresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public FavoritePresenter_Factory(
      MembersInjector<FavoritePresenter> favoritePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.favoritePresenterMembersInjector = favoritePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public FavoritePresenter get() {
    // Every get() call returns a fresh presenter, and with it new hashCode-based request tags.
    return MembersInjectors.injectMembers(
        favoritePresenterMembersInjector, new FavoritePresenter(ttApiProvider.get()));
  }

  public static Factory<FavoritePresenter> create(
      MembersInjector<FavoritePresenter> favoritePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new FavoritePresenter_Factory(favoritePresenterMembersInjector, ttApiProvider);
  }
}

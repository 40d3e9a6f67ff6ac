/*
 * Injects a MapFragment's presenter for Dagger. It keeps the MapPresenter provider and passes it
 * to the fragment base injector for each fragment instance.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.ue.presenter.MapPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapPresenter> mPresenterProvider;

  public MapFragment_MembersInjector(Provider<MapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<MapPresenter> mPresenterProvider) {
    return new MapFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // A null fragment stops here with a NullPointerException before any injection.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The base injector is used because the presenter member belongs to the fragment's base class.
    BaseIIFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

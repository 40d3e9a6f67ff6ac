/*
 * Lets Dagger fill a PileMapActivity's fields: create or the constructor keeps the
 * LocationPresenter provider, and injectMembers rejects a null activity, then sets its presenter.
 */
package com.talnobex.evcharge.ue.ui.join;

import com.talnobex.evcharge.presenter.LocationPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PileMapActivity_MembersInjector implements MembersInjector<PileMapActivity> {
  private final Provider<LocationPresenter> presenterProvider;

  public PileMapActivity_MembersInjector(Provider<LocationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PileMapActivity> create(
      Provider<LocationPresenter> presenterProvider) {
    return new PileMapActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PileMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to the base activity, so this hands the provider to that base
    // class's injector instead of setting the field itself.
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

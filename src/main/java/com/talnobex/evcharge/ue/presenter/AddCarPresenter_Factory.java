/*
 * Dagger factory for AddCarPresenter. get() builds a presenter with the provider's TTApi and
 * applies the members injector to it before returning it, while create is a static shortcut for
 * the constructor.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddCarPresenter_Factory implements Factory<AddCarPresenter> {
  private final MembersInjector<AddCarPresenter> addCarPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public AddCarPresenter_Factory(
      MembersInjector<AddCarPresenter> addCarPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.addCarPresenterMembersInjector = addCarPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public AddCarPresenter get() {
    // A new presenter per call means fresh tag values each time, derived from the new instance's
    // hashCode().
    return MembersInjectors.injectMembers(
        addCarPresenterMembersInjector, new AddCarPresenter(ttApiProvider.get()));
  }

  public static Factory<AddCarPresenter> create(
      MembersInjector<AddCarPresenter> addCarPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new AddCarPresenter_Factory(addCarPresenterMembersInjector, ttApiProvider);
  }
}

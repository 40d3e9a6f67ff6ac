/*
 * Builds PersonalPresenter instances for injection: get() creates a presenter with a TTApi taken
 * from the provider, applies the members injector to it and returns the injected object.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalPresenter_Factory implements Factory<PersonalPresenter> {
  private final MembersInjector<PersonalPresenter> personalPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public PersonalPresenter_Factory(
      MembersInjector<PersonalPresenter> personalPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.personalPresenterMembersInjector = personalPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PersonalPresenter get() {
    // Each get() call yields a new presenter and asks the provider for a TTApi again.
    return MembersInjectors.injectMembers(
        personalPresenterMembersInjector, new PersonalPresenter(ttApiProvider.get()));
  }

  /**
   * Static helper that returns a new factory holding both arguments.
   */
  public static Factory<PersonalPresenter> create(
      MembersInjector<PersonalPresenter> personalPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new PersonalPresenter_Factory(personalPresenterMembersInjector, ttApiProvider);
  }
}

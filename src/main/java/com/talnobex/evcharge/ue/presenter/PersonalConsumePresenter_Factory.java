/*
 * Builds PersonalConsumePresenter instances for injection: get() fetches a TTApi from the
 * provider, passes it to the constructor, then runs the members injector on the new object and
 * returns it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalConsumePresenter_Factory implements Factory<PersonalConsumePresenter> {
  private final MembersInjector<PersonalConsumePresenter>
      personalConsumePresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public PersonalConsumePresenter_Factory(
      MembersInjector<PersonalConsumePresenter> personalConsumePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.personalConsumePresenterMembersInjector = personalConsumePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public PersonalConsumePresenter get() {
    // A new presenter is created on every get() call, and nothing is cached here.
    return MembersInjectors.injectMembers(
        personalConsumePresenterMembersInjector,
        new PersonalConsumePresenter(ttApiProvider.get()));
  }

  /**
   * Static shortcut that wraps the two arguments in a new factory.
   */
  public static Factory<PersonalConsumePresenter> create(
      MembersInjector<PersonalConsumePresenter> personalConsumePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new PersonalConsumePresenter_Factory(
        personalConsumePresenterMembersInjector, ttApiProvider);
  }
}

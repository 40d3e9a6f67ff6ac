/*
 * Dagger factory for ActyDetailPresenter. get() constructs a presenter with the TTApi from its
 * provider, runs the members injector over it and returns the injected instance, while create just
 * wraps the two inputs.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActyDetailPresenter_Factory implements Factory<ActyDetailPresenter> {
  private final MembersInjector<ActyDetailPresenter> actyDetailPresenterMembersInjector;
  private final Provider<TTApi> ttApiProvider;

  public ActyDetailPresenter_Factory(
      MembersInjector<ActyDetailPresenter> actyDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.actyDetailPresenterMembersInjector = actyDetailPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public ActyDetailPresenter get() {
    // Every call builds a new presenter, so each one has its own TAG_CHARGE and TAG_GET_DATA
    // values.
    return MembersInjectors.injectMembers(
        actyDetailPresenterMembersInjector, new ActyDetailPresenter(ttApiProvider.get()));
  }

  public static Factory<ActyDetailPresenter> create(
      MembersInjector<ActyDetailPresenter> actyDetailPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new ActyDetailPresenter_Factory(actyDetailPresenterMembersInjector, ttApiProvider);
  }
}

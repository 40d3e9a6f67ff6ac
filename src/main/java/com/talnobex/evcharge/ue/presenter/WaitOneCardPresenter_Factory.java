/*
 * Builds WaitOneCardPresenter instances for Dagger. get() constructs a new presenter around the
 * TTApi from the provider and then runs the members injector on it before returning it. create()
 * wires the injector and provider into a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WaitOneCardPresenter_Factory implements Factory<WaitOneCardPresenter> {
  private final MembersInjector<WaitOneCardPresenter> waitOneCardPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public WaitOneCardPresenter_Factory(
      MembersInjector<WaitOneCardPresenter> waitOneCardPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.waitOneCardPresenterMembersInjector = waitOneCardPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public WaitOneCardPresenter get() {
    return MembersInjectors.injectMembers(
        waitOneCardPresenterMembersInjector, new WaitOneCardPresenter(ttApiProvider.get()));
  }

  public static Factory<WaitOneCardPresenter> create(
      MembersInjector<WaitOneCardPresenter> waitOneCardPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new WaitOneCardPresenter_Factory(waitOneCardPresenterMembersInjector, ttApiProvider);
  }
}

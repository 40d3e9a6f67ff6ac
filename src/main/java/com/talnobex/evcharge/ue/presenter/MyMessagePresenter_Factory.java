/*
 * Supplies MyMessagePresenter instances to Dagger. create() stores the members injector and the
 * TTApi provider, and get() uses both to build each presenter.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyMessagePresenter_Factory implements Factory<MyMessagePresenter> {
  private final MembersInjector<MyMessagePresenter> myMessagePresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public MyMessagePresenter_Factory(
      MembersInjector<MyMessagePresenter> myMessagePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.myMessagePresenterMembersInjector = myMessagePresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MyMessagePresenter get() {
    // A new presenter is built around a TTApi taken from the provider on every call. The injector
    // then fills its injected members, and the same object is returned.
    return MembersInjectors.injectMembers(
        myMessagePresenterMembersInjector, new MyMessagePresenter(ttApiProvider.get()));
  }

  public static Factory<MyMessagePresenter> create(
      MembersInjector<MyMessagePresenter> myMessagePresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new MyMessagePresenter_Factory(myMessagePresenterMembersInjector, ttApiProvider);
  }
}

/*
 * Supplies MyRecordPresenter instances to Dagger, keeping the members injector and the TTApi
 * provider handed to create().
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyRecordPresenter_Factory implements Factory<MyRecordPresenter> {
  private final MembersInjector<MyRecordPresenter> myRecordPresenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public MyRecordPresenter_Factory(
      MembersInjector<MyRecordPresenter> myRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.myRecordPresenterMembersInjector = myRecordPresenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MyRecordPresenter get() {
    // Each get() call constructs a new presenter with the TTApi currently supplied by the
    // provider, runs the members injector on it and returns that instance, so constructor
    // injection always comes first.
    return MembersInjectors.injectMembers(
        myRecordPresenterMembersInjector, new MyRecordPresenter(ttApiProvider.get()));
  }

  public static Factory<MyRecordPresenter> create(
      MembersInjector<MyRecordPresenter> myRecordPresenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new MyRecordPresenter_Factory(myRecordPresenterMembersInjector, ttApiProvider);
  }
}

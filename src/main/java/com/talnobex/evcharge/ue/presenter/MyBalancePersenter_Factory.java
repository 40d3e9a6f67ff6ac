/*
 * Supplies MyBalancePersenter instances to Dagger by combining constructor injection with a
 * members injector. create() wraps the two dependencies, and get() uses them to build each
 * instance.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyBalancePersenter_Factory implements Factory<MyBalancePersenter> {
  private final MembersInjector<MyBalancePersenter> myBalancePersenterMembersInjector;

  private final Provider<TTApi> ttApiProvider;

  public MyBalancePersenter_Factory(
      MembersInjector<MyBalancePersenter> myBalancePersenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    this.myBalancePersenterMembersInjector = myBalancePersenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public MyBalancePersenter get() {
    // Each call builds a new presenter around a TTApi taken from the provider. injectMembers then
    // runs the injector on that object and returns the same instance, so constructor injection
    // always comes first.
    return MembersInjectors.injectMembers(
        myBalancePersenterMembersInjector, new MyBalancePersenter(ttApiProvider.get()));
  }

  public static Factory<MyBalancePersenter> create(
      MembersInjector<MyBalancePersenter> myBalancePersenterMembersInjector,
      Provider<TTApi> ttApiProvider) {
    return new MyBalancePersenter_Factory(myBalancePersenterMembersInjector, ttApiProvider);
  }
}

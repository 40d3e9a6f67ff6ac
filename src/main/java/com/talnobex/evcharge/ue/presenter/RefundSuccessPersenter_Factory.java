/*
 * Supplies RefundSuccessPersenter instances to Dagger. Each get() call asks the provider for a
 * TTApi, passes it to a new presenter, and runs the members injector on that instance before
 * returning it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefundSuccessPersenter_Factory implements Factory<RefundSuccessPersenter> {
  private final MembersInjector<RefundSuccessPersenter> refundSuccessPersenterMembersInjector;
  
  private final Provider<TTApi> ttApiProvider;
  
  /**
   * Keeps both arguments as given; nothing is fetched from the provider until get() is called.
   */
  public RefundSuccessPersenter_Factory(MembersInjector<RefundSuccessPersenter> membersInjector, Provider<TTApi> ttApiProvider) {
    this.refundSuccessPersenterMembersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }
  
  public RefundSuccessPersenter get() {
    return MembersInjectors.injectMembers(this.refundSuccessPersenterMembersInjector, new RefundSuccessPersenter(this.ttApiProvider.get()));
  }
  
  public static Factory<RefundSuccessPersenter> create(MembersInjector<RefundSuccessPersenter> membersInjector, Provider<TTApi> ttApiProvider) {
    return new RefundSuccessPersenter_Factory(membersInjector, ttApiProvider);
  }
}

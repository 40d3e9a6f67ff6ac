/*
 * Supplies RefundPersenter instances to Dagger. get() takes a TTApi from the provider, builds a
 * new presenter with it, runs the members injector on that presenter and returns it, so each call
 * yields a fresh instance. create() is a static shortcut for the constructor.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefundPersenter_Factory implements Factory<RefundPersenter> {
  private final MembersInjector<RefundPersenter> refundPersenterMembersInjector;
  
  private final Provider<TTApi> ttApiProvider;
  
  public RefundPersenter_Factory(MembersInjector<RefundPersenter> membersInjector, Provider<TTApi> ttApiProvider) {
    this.refundPersenterMembersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }
  
  public RefundPersenter get() {
    return MembersInjectors.injectMembers(this.refundPersenterMembersInjector, new RefundPersenter(this.ttApiProvider.get()));
  }
  
  public static Factory<RefundPersenter> create(MembersInjector<RefundPersenter> membersInjector, Provider<TTApi> ttApiProvider) {
    return new RefundPersenter_Factory(membersInjector, ttApiProvider);
  }
}

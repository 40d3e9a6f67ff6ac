/*
 * Dagger factory for ChargeOrderPersenter. Each get() builds a fresh presenter from the TTApi
 * provider and then passes it to the members injector, so any field injection happens after the
 * constructor runs. The static create method builds the factory from the injector and the
 * provider.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChargeOrderPersenter_Factory implements Factory<ChargeOrderPersenter> {
   private final MembersInjector<ChargeOrderPersenter> chargeOrderPersenterMembersInjector;

   private final Provider<TTApi> ttApiProvider;

   public ChargeOrderPersenter_Factory(
       MembersInjector<ChargeOrderPersenter> chargeOrderPersenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     this.chargeOrderPersenterMembersInjector = chargeOrderPersenterMembersInjector;
     this.ttApiProvider = ttApiProvider;
   }

   @Override
   public ChargeOrderPersenter get() {  
     // A new presenter is made per call, and the object that injectMembers returns is the one
     // handed to the caller.
     return MembersInjectors.injectMembers(
         chargeOrderPersenterMembersInjector, new ChargeOrderPersenter(ttApiProvider.get()));
   }

   public static Factory<ChargeOrderPersenter> create(
       MembersInjector<ChargeOrderPersenter> chargeOrderPersenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     return new ChargeOrderPersenter_Factory(chargeOrderPersenterMembersInjector, ttApiProvider);
   }
}

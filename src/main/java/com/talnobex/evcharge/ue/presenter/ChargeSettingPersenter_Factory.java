/*
 * Dagger factory for ChargeSettingPersenter. Each get() call builds a new presenter from the TTApi
 * provider and then hands it to the members injector, so field injection follows the constructor.
 * The static create method builds the factory from the injector and the provider.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChargeSettingPersenter_Factory implements Factory<ChargeSettingPersenter> {
   private final MembersInjector<ChargeSettingPersenter> chargeSettingPersenterMembersInjector;

   private final Provider<TTApi> ttApiProvider;

   public ChargeSettingPersenter_Factory(
       MembersInjector<ChargeSettingPersenter> chargeSettingPersenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     this.chargeSettingPersenterMembersInjector = chargeSettingPersenterMembersInjector;
     this.ttApiProvider = ttApiProvider;
   }

   @Override
   public ChargeSettingPersenter get() {  
     // The presenter returned to the caller is the one that injectMembers has just filled in. It
     // is created fresh on each call.
     return MembersInjectors.injectMembers(
         chargeSettingPersenterMembersInjector, new ChargeSettingPersenter(ttApiProvider.get()));
   }

   public static Factory<ChargeSettingPersenter> create(
       MembersInjector<ChargeSettingPersenter> chargeSettingPersenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     return new ChargeSettingPersenter_Factory(chargeSettingPersenterMembersInjector, ttApiProvider);
   }
}

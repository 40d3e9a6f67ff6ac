/*
 * Dagger factory for ChargeStationPresenter. get() creates a new presenter around the TTApi from
 * the provider and then runs the members injector on it. Field injection therefore always happens
 * after construction. The static create method wraps both dependencies in a factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChargeStationPresenter_Factory implements Factory<ChargeStationPresenter> {
   private final MembersInjector<ChargeStationPresenter> chargeStationPresenterMembersInjector;

   private final Provider<TTApi> ttApiProvider;

   public ChargeStationPresenter_Factory(
       MembersInjector<ChargeStationPresenter> chargeStationPresenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     this.chargeStationPresenterMembersInjector = chargeStationPresenterMembersInjector;
     this.ttApiProvider = ttApiProvider;
   }

   @Override
   public ChargeStationPresenter get() {  
     // A fresh presenter is built per call and then filled in by injectMembers, which returns it
     // to the caller.
     return MembersInjectors.injectMembers(
         chargeStationPresenterMembersInjector, new ChargeStationPresenter(ttApiProvider.get()));
   }

   public static Factory<ChargeStationPresenter> create(
       MembersInjector<ChargeStationPresenter> chargeStationPresenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     return new ChargeStationPresenter_Factory(chargeStationPresenterMembersInjector, ttApiProvider);
   }
}

/*
 * Builds ChargeDetailPresenter instances for Dagger. Each get() call takes a TTApi from the
 * provider and passes it to the presenter's constructor. It then hands the new object to the
 * members injector, so field injection runs after construction. The static create method builds
 * this factory from its two dependencies.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChargeDetailPresenter_Factory implements Factory<ChargeDetailPresenter> {
   private final MembersInjector<ChargeDetailPresenter> chargeDetailPresenterMembersInjector;

   private final Provider<TTApi> ttApiProvider;

   public ChargeDetailPresenter_Factory(
       MembersInjector<ChargeDetailPresenter> chargeDetailPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
     this.chargeDetailPresenterMembersInjector = chargeDetailPresenterMembersInjector;
     this.ttApiProvider = ttApiProvider;
   }

   @Override
   public ChargeDetailPresenter get() {  
     // Construction must come first because injectMembers works on an existing object. A new
     // presenter is built on every call, so no instance is reused here.
     return MembersInjectors.injectMembers(chargeDetailPresenterMembersInjector, new ChargeDetailPresenter(ttApiProvider.get()));
   }

   public static Factory<ChargeDetailPresenter> create(
       MembersInjector<ChargeDetailPresenter> chargeDetailPresenterMembersInjector, Provider<TTApi> ttApiProvider) {  
     return new ChargeDetailPresenter_Factory(chargeDetailPresenterMembersInjector, ttApiProvider);
   }
}

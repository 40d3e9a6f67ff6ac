/*
 * Dagger factory for ChargePilePresenter. get() builds a new presenter from the provided TTApi and
 * then runs the members injector on it before returning it. The static create method gives a
 * factory built from those two dependencies.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChargePilePresenter_Factory implements Factory<ChargePilePresenter> {
   private final MembersInjector<ChargePilePresenter> chargePilePresenterMembersInjector;

   private final Provider<TTApi> ttApiProvider;

   public ChargePilePresenter_Factory(
       MembersInjector<ChargePilePresenter> chargePilePresenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     this.chargePilePresenterMembersInjector = chargePilePresenterMembersInjector;
     this.ttApiProvider = ttApiProvider;
   }

   @Override
   public ChargePilePresenter get() {  
     // Constructor injection comes first and member injection second. A new presenter is built on
     // every call.
     return MembersInjectors.injectMembers(
         chargePilePresenterMembersInjector, new ChargePilePresenter(ttApiProvider.get()));
   }

   public static Factory<ChargePilePresenter> create(
       MembersInjector<ChargePilePresenter> chargePilePresenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     return new ChargePilePresenter_Factory(chargePilePresenterMembersInjector, ttApiProvider);
   }
}

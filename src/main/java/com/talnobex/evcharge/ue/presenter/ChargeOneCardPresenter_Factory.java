/*
 * Dagger factory for ChargeOneCardPresenter. On every get() it builds a new presenter around the
 * TTApi taken from the provider. It then runs the members injector on that presenter, so field
 * injection always follows constructor injection. The static create method wraps the two
 * dependencies in a new factory.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChargeOneCardPresenter_Factory implements Factory<ChargeOneCardPresenter> {
   private final MembersInjector<ChargeOneCardPresenter> chargeOneCardPresenterMembersInjector;

   private final Provider<TTApi> ttApiProvider;

   public ChargeOneCardPresenter_Factory(
       MembersInjector<ChargeOneCardPresenter> chargeOneCardPresenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     this.chargeOneCardPresenterMembersInjector = chargeOneCardPresenterMembersInjector;
     this.ttApiProvider = ttApiProvider;
   }

   @Override
   public ChargeOneCardPresenter get() {  
     // injectMembers receives the already built presenter, so its injected fields are set only
     // after the constructor has stored ttApi.
     return MembersInjectors.injectMembers(
         chargeOneCardPresenterMembersInjector, new ChargeOneCardPresenter(ttApiProvider.get()));
   }

   public static Factory<ChargeOneCardPresenter> create(
       MembersInjector<ChargeOneCardPresenter> chargeOneCardPresenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     return new ChargeOneCardPresenter_Factory(chargeOneCardPresenterMembersInjector, ttApiProvider);
   }
}

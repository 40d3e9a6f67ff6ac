/*
 * Dagger factory for CityPickerPresenter. Each get() builds a new presenter from the TTApi
 * provider and then passes it through the members injector, so field injection runs after the
 * constructor. The static create method builds the factory from its two dependencies.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CityPickerPresenter_Factory implements Factory<CityPickerPresenter> {
   private final MembersInjector<CityPickerPresenter> cityPickerPresenterMembersInjector;

   private final Provider<TTApi> ttApiProvider;

   public CityPickerPresenter_Factory(
       MembersInjector<CityPickerPresenter> cityPickerPresenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     this.cityPickerPresenterMembersInjector = cityPickerPresenterMembersInjector;
     this.ttApiProvider = ttApiProvider;
   }

   @Override
   public CityPickerPresenter get() {  
     // A new presenter is created on every call, and injectMembers returns it after setting its
     // fields.
     return MembersInjectors.injectMembers(
         cityPickerPresenterMembersInjector, new CityPickerPresenter(ttApiProvider.get()));
   }

   public static Factory<CityPickerPresenter> create(
       MembersInjector<CityPickerPresenter> cityPickerPresenterMembersInjector,
       Provider<TTApi> ttApiProvider) {  
     return new CityPickerPresenter_Factory(cityPickerPresenterMembersInjector, ttApiProvider);
   }
}

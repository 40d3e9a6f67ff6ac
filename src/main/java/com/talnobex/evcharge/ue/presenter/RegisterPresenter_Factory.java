/*
 * Supplies RegisterPresenter instances to Dagger. get() fetches a TTApi from the provider,
 * constructs a new presenter with it, runs the members injector on that presenter and returns it.
 * create() is a static wrapper around the constructor.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> registerPresenterMembersInjector;
  
  private final Provider<TTApi> ttApiProvider;
  
  public RegisterPresenter_Factory(MembersInjector<RegisterPresenter> membersInjector, Provider<TTApi> ttApiProvider) {
    this.registerPresenterMembersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }
  
  public RegisterPresenter get() {
    return MembersInjectors.injectMembers(this.registerPresenterMembersInjector, new RegisterPresenter(this.ttApiProvider.get()));
  }
  
  public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> membersInjector, Provider<TTApi> ttApiProvider) {
    return new RegisterPresenter_Factory(membersInjector, ttApiProvider);
  }
}

/*
 * Supplies ScanPresenter instances to Dagger. Each get() call asks the provider for a TTApi,
 * builds a new presenter with it, runs the members injector on that presenter and returns it.
 * create() simply wraps the constructor.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScanPresenter_Factory implements Factory<ScanPresenter> {
  private final MembersInjector<ScanPresenter> scanPresenterMembersInjector;
  
  private final Provider<TTApi> ttApiProvider;
  
  public ScanPresenter_Factory(MembersInjector<ScanPresenter> membersInjector, Provider<TTApi> ttApiProvider) {
    this.scanPresenterMembersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }
  
  public ScanPresenter get() {
    return MembersInjectors.injectMembers(this.scanPresenterMembersInjector, new ScanPresenter(this.ttApiProvider.get()));
  }
  
  public static Factory<ScanPresenter> create(MembersInjector<ScanPresenter> membersInjector, Provider<TTApi> ttApiProvider) {
    return new ScanPresenter_Factory(membersInjector, ttApiProvider);
  }
}

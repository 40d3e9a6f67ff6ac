/*
 * Supplies ScanChargePresenter instances to Dagger. get() takes a TTApi from the provider and
 * passes it to the presenter's constructor, which forwards it to BaseScanPresenter. It then runs
 * the members injector on the new instance and returns it.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScanChargePresenter_Factory implements Factory<ScanChargePresenter> {
  private final MembersInjector<ScanChargePresenter> scanChargePresenterMembersInjector;
  
  private final Provider<TTApi> ttApiProvider;
  
  /**
   * Stores the injector and provider only; no presenter exists until get() runs.
   */
  public ScanChargePresenter_Factory(MembersInjector<ScanChargePresenter> membersInjector, Provider<TTApi> ttApiProvider) {
    this.scanChargePresenterMembersInjector = membersInjector;
    this.ttApiProvider = ttApiProvider;
  }
  
  public ScanChargePresenter get() {
    return MembersInjectors.injectMembers(this.scanChargePresenterMembersInjector, new ScanChargePresenter(this.ttApiProvider.get()));
  }
  
  public static Factory<ScanChargePresenter> create(MembersInjector<ScanChargePresenter> membersInjector, Provider<TTApi> ttApiProvider) {
    return new ScanChargePresenter_Factory(membersInjector, ttApiProvider);
  }
}

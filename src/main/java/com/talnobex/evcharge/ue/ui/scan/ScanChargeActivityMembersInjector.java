package com.talnobex.evcharge.ue.ui.scan;

import com.talnobex.evcharge.presenter.ScanPresenter2;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies a ScanPresenter2 to ScanChargeActivity through the shared BaseIIActivity presenter
 * injection. The provider is held for every later injection.
 */
public final class ScanChargeActivityMembersInjector implements MembersInjector<ScanChargeActivity> {
  private final Provider<ScanPresenter2> provider;

  public ScanChargeActivityMembersInjector(Provider<ScanPresenter2> mPresenterProvider) {
    this.provider = mPresenterProvider;
  }

  public static MembersInjector<ScanChargeActivity> create(Provider<ScanPresenter2> mPresenterProvider) {
    return new ScanChargeActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanChargeActivity instance) {
    // A null target is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, provider);
  }
}

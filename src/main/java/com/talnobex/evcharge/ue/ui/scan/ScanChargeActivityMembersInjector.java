/*
 * Members injector for ScanChargeActivity: create and the constructor only wrap the provider, and
 * each injection rejects a null activity before delegating to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.scan;

import com.talnobex.evcharge.presenter.ScanChargePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies a ScanChargePresenter to ScanChargeActivity through the shared BaseIIActivity presenter
 * injection. The provider is held for every later injection.
 */
public final class ScanChargeActivityMembersInjector implements MembersInjector<ScanChargeActivity> {
  private final Provider<ScanChargePresenter> provider;

  public ScanChargeActivityMembersInjector(Provider<ScanChargePresenter> mPresenterProvider) {
    this.provider = mPresenterProvider;
  }

  public static MembersInjector<ScanChargeActivity> create(Provider<ScanChargePresenter> mPresenterProvider) {
    return new ScanChargeActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanChargeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No field specific to ScanChargeActivity is set; its presenter arrives through the same
    // helper the other scan injectors use.
    BaseIIActivity_MembersInjector.injectPresenter(instance, provider);
  }
}

/*
 * Injects a SpecialInvoiceListFragment by handing the held presenter provider to the base
 * fragment's static injector. The provider is its only state, so one instance can inject any
 * number of fragments.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import com.talnobex.evcharge.presenter.InvoicePresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SpecialInvoiceListFragment. It sets only the presenter declared
 * on the base fragment, using that class's shared injector.
 */
public final class InvoiceMembersInjector implements MembersInjector<SpecialInvoiceListFragment> {

  /**
   * Source of the presenter at injection time; the provider itself decides whether each call
   * yields a new instance.
   */
  private final Provider<InvoicePresenter> presenterProvider;

  public InvoiceMembersInjector(Provider<InvoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpecialInvoiceListFragment> create(
      Provider<InvoicePresenter> presenterProvider) {
    return new InvoiceMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpecialInvoiceListFragment instance) {
    // A null target is rejected up front, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

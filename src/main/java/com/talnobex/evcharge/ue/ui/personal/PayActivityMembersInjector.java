/*
 * Dagger members injector for PayActivity that keeps a PayPresenter provider and, after a null
 * check on the activity, hands the base injector a method reference to that provider's get.
 */
package com.talnobex.evcharge.ue.ui.personal;

import com.talnobex.evcharge.presenter.PayPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PayActivityMembersInjector implements MembersInjector<PayActivity> {
  private final Provider<PayPresenter> presenterProvider;

  public PayActivityMembersInjector(Provider<PayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayActivity> create(Provider<PayPresenter> presenterProvider) {
    return new PayActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // A method reference is passed instead of the provider itself, so each use of it calls
    // presenterProvider.get.
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider::get);
  }
}

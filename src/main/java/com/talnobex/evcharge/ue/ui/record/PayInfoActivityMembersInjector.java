/*
 * Dagger members injector for PayInfoActivity that fills its presenter from a Provider of
 * PayInfoPresenter. create and the constructor store the provider. injectMembers checks for a null
 * target, then delegates the assignment to BaseIIActivity_MembersInjector, which handles the
 * base-class field.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.mvp.presenter.PayInfoPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PayInfoActivityMembersInjector implements MembersInjector<PayInfoActivity> {
  private final Provider<PayInfoPresenter> presenterProvider;

  public PayInfoActivityMembersInjector(Provider<PayInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayInfoActivity> create(
      Provider<PayInfoPresenter> presenterProvider) {
    return new PayInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayInfoActivity instance) {
    // A null activity stops injection at once with a NullPointerException carrying this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

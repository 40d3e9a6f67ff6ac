/*
 * Dagger members injector for MyRecordActivity that supplies its presenter from a Provider of
 * InvoiceSettingPresenter. The provider is kept from construction or create. injectMembers fails
 * fast on a null activity, then lets BaseIIActivity_MembersInjector assign the presenter field
 * declared in the base activity.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.presenter.InvoiceSettingPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MyRecordActivityMembersInjector implements MembersInjector<MyRecordActivity> {
  private final Provider<InvoiceSettingPresenter> presenterProvider;

  public MyRecordActivityMembersInjector(Provider<InvoiceSettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyRecordActivity> create(
      Provider<InvoiceSettingPresenter> presenterProvider) {
    return new MyRecordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyRecordActivity instance) {
    // A null activity raises a NullPointerException with this message instead of failing later
    // inside the base injector.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Supplies AddCarActivity's members for Dagger: it keeps one AddCarPresenter provider and, for
 * each activity passed to injectMembers, hands that activity and the provider to
 * BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.car;

import com.talnobex.evcharge.presenter.AddCarPresenter;

import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AddCarActivityMembersInjector implements MembersInjector<AddCarActivity> {
  private final Provider<AddCarPresenter> presenterProvider;
  
  public AddCarActivityMembersInjector(Provider<AddCarPresenter> paramProvider) {
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<AddCarActivity> create(Provider<AddCarPresenter> paramProvider) {
    return new AddCarActivityMembersInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(AddCarActivity paramAddCarActivity) {
    // A null activity throws NullPointerException with this message before the presenter helper is
    // reached.
    Objects.requireNonNull(paramAddCarActivity, "Cannot inject members into a null reference");
    BaseIIActivity_MembersInjector.injectPresenter(paramAddCarActivity, this.presenterProvider);
  }
}

/*
 * Supplies AddFreeCarActivity's members for Dagger by forwarding the activity, together with its
 * stored AddFreeCarPresenter provider, to BaseIIActivity_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.car;

import com.talnobex.evcharge.presenter.AddFreeCarPresenter;

import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AddFreeCarActivityMembersInjector implements MembersInjector<AddFreeCarActivity> {
  private final Provider<AddFreeCarPresenter> presenterProvider;
  
  public AddFreeCarActivityMembersInjector(Provider<AddFreeCarPresenter> paramProvider) {
    this.presenterProvider = paramProvider;
  }
  
  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AddFreeCarActivity> create(Provider<AddFreeCarPresenter> paramProvider) {
    return new AddFreeCarActivityMembersInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(AddFreeCarActivity paramAddFreeCarActivity) {
    Objects.requireNonNull(paramAddFreeCarActivity, "Cannot inject members into a null reference");
    // The provider itself is passed, not a presenter taken from it; a null activity has already
    // been rejected above.
    BaseIIActivity_MembersInjector.injectPresenter(paramAddFreeCarActivity, this.presenterProvider);
  }
}

/*
 * Supplies RefundSuccessPresenter instances. Each get() constructs a new presenter around a TtApi
 * from the provider and passes it through the members injector before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

public final class RefundSuccessPresenterFactory implements dagger.internal.Factory<RefundSuccessPresenter> {
  private final dagger.MembersInjector<RefundSuccessPresenter> membersInjector;
  private final Provider<TtApi> ttApiProvider;

  /**
   * Both dependencies are stored as given; neither is used until get() is called.
   */
  public RefundSuccessPresenterFactory(dagger.MembersInjector<RefundSuccessPresenter> refundSuccessPersenterMembersInjector, Provider<TtApi> ttApiProvider) {
    this.membersInjector = refundSuccessPersenterMembersInjector;
    this.ttApiProvider = ttApiProvider;
  }

  @Override
  public RefundSuccessPresenter get() {
    // A new presenter is returned on every call, and the provider is asked for a TtApi each time.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new RefundSuccessPresenter(ttApiProvider.get()));
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same arguments.
   */
  public static dagger.internal.Factory<RefundSuccessPresenter> create(dagger.MembersInjector<RefundSuccessPresenter> refundSuccessPersenterMembersInjector, Provider<TtApi> ttApiProvider) {
    return new RefundSuccessPresenterFactory(refundSuccessPersenterMembersInjector, ttApiProvider);
  }
}

/*
 * Dagger members injector for BaseIIActivity that writes mPresenter from a Provider. injectMembers
 * checks for a null target first, while the generic injectPresenter and the raw-typed
 * injectMPresenter assign without that check.
 */
package com.talnobex.evcharge.ue.ui;

import java.util.Objects;

import javax.inject.Provider;

public final class BaseIIActivity_MembersInjector<T> implements dagger.MembersInjector<BaseIIActivity<T>> {
  /**
   * Held for the injector's whole life and queried again on every injection.
   */
  private final Provider<T> presenterProvider;

  public BaseIIActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T> dagger.MembersInjector<BaseIIActivity<T>> create(
      Provider<T> presenterProvider) {
    return new BaseIIActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseIIActivity<T> instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // One get() per injected activity; whether activities share a presenter depends on the
    // provider's scope.
    instance.mPresenter = presenterProvider.get();
  }

  public static <T> void injectPresenter(BaseIIActivity<T> instance, Provider<T> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }

  /**
   * The older components' injectors call it under this name, with presenters of the older
   * generation, hence the raw types.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void injectMPresenter(BaseIIActivity instance, Provider presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }
}

/*
 * Dagger members injector for BaseFragment that fills the protected presenter field from a
 * Provider. Besides injectMembers, two static helpers make the same assignment: one generic, one
 * raw-typed.
 */
package com.talnobex.evcharge.ue.ui;

import java.util.Objects;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T> implements dagger.MembersInjector<BaseFragment<T>> {
  private final Provider<T> presenterProvider;

  public BaseFragment_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T> dagger.MembersInjector<BaseFragment<T>> create(Provider<T> presenterProvider) {
    return new BaseFragment_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // Only injectMembers checks for a null target; the static helpers assign directly.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // get() is called once per injection, so the provider's scope decides whether fragments share
    // one presenter.
    instance.presenter = presenterProvider.get();
  }

  public static <T> void injectPresenter(BaseFragment<T> instance, Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * The older components' injectors call it under this name, with presenters of the older
   * generation, hence the raw types.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void injectMPresenter(BaseFragment instance, Provider presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

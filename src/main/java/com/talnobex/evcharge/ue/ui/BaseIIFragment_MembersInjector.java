package com.talnobex.evcharge.ue.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets a BaseIIFragment's presenter field from the provider. A null target throws
 * NullPointerException.
 */
public final class BaseIIFragment_MembersInjector<T> implements MembersInjector<BaseIIFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseIIFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T> MembersInjector<BaseIIFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseIIFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseIIFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Has no null check, so a null instance fails on the assignment itself. Raw types: the older
   * components' injectors hand in presenters of the older generation.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void injectMPresenter(BaseIIFragment instance, Provider mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

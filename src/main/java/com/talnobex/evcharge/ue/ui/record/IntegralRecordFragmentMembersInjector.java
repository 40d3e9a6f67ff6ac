/*
 * Dagger members injector that sets IntegralRecordFragment's presenter from a Provider of
 * IntegralRecordPresenter. create and the constructor only store the provider. injectMembers
 * checks the target and leaves the assignment to BaseFragment_MembersInjector, which owns the
 * presenter field.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.presenter.IntegralRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class IntegralRecordFragmentMembersInjector implements MembersInjector<IntegralRecordFragment> {
  private final Provider<IntegralRecordPresenter> presenterProvider;

  public IntegralRecordFragmentMembersInjector(
      Provider<IntegralRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntegralRecordFragment> create(
      Provider<IntegralRecordPresenter> presenterProvider) {
    return new IntegralRecordFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntegralRecordFragment instance) {
    // Rejects a null fragment with a NullPointerException and this message before the provider is
    // touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Hands over the provider rather than a presenter, so the base injector controls when one is
    // obtained.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

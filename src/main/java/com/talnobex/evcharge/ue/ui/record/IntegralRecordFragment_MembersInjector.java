/*
 * Dagger MembersInjector for IntegralRecordFragment: it holds one IntegralRecordPresenter provider
 * and, on each injectMembers call, rejects a null fragment before handing the fragment and
 * provider to BaseFragment_MembersInjector.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.ue.presenter.IntegralRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralRecordFragment_MembersInjector implements MembersInjector<IntegralRecordFragment> {
  /**
   * Kept unchanged for the injector's whole life and reused for each fragment it injects.
   */
  private final Provider<IntegralRecordPresenter> mPresenterProvider;

  public IntegralRecordFragment_MembersInjector(
      Provider<IntegralRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IntegralRecordFragment> create(
      Provider<IntegralRecordPresenter> mPresenterProvider) {
    // Works the same as the public constructor; nothing is cached, so each call builds a new
    // injector.
    return new IntegralRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegralRecordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

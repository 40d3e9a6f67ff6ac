/*
 * Injects BookingRecordFragment through Dagger's MembersInjector: one BookingRecordPresenter
 * provider is stored, and each injectMembers call checks the target, then delegates to
 * BaseFragment_MembersInjector.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.ue.presenter.BookingRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingRecordFragment_MembersInjector implements MembersInjector<BookingRecordFragment> {
  /**
   * Shared by every injectMembers call and stored without a null check.
   */
  private final Provider<BookingRecordPresenter> mPresenterProvider;

  public BookingRecordFragment_MembersInjector(Provider<BookingRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookingRecordFragment> create(
      Provider<BookingRecordPresenter> mPresenterProvider) {
    return new BookingRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookingRecordFragment instance) {
    if (instance == null) {
      // A null target fails here, before the provider or the helper is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, so this method never calls get() on it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

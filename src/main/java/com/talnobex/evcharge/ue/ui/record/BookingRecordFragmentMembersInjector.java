/*
 * Dagger members injector that fills the presenter field of BookingRecordFragment from a Provider
 * of BookingRecordPresenter. The create factory and the constructor store the provider.
 * injectMembers hands the actual assignment to BaseFragment_MembersInjector, which owns the
 * presenter field.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.presenter.BookingRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class BookingRecordFragmentMembersInjector implements MembersInjector<BookingRecordFragment> {
  private final Provider<BookingRecordPresenter> presenterProvider;

  public BookingRecordFragmentMembersInjector(Provider<BookingRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookingRecordFragment> create(
      Provider<BookingRecordPresenter> presenterProvider) {
    return new BookingRecordFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookingRecordFragment instance) {
    // A null fragment fails at once with a NullPointerException that carries this message, before
    // any provider is used.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Passes the provider itself, so the base-class injector decides when the presenter is
    // obtained.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}

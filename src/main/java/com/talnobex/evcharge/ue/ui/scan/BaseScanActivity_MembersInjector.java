/*
 * Generic injector for any BaseScanActivity subtype: it stores a provider for the concrete
 * BaseScanPresenter type T and sets it through BaseIIActivity_MembersInjector.injectMPresenter.
 */
package com.talnobex.evcharge.ue.ui.scan;

import com.talnobex.evcharge.ue.presenter.BaseScanPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One injector instance serves one presenter type T; a different scan presenter needs its own
 * injector.
 */
public final class BaseScanActivity_MembersInjector<T extends BaseScanPresenter>
    implements MembersInjector<BaseScanActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseScanActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Generic factory, so callers get T inferred from the provider they pass.
   */
  public static <T extends BaseScanPresenter> MembersInjector<BaseScanActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseScanActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseScanActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

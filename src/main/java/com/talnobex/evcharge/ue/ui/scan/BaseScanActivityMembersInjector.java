/*
 * Hands a presenter to any BaseScanActivity whose presenter type extends ScanPresenter. The type
 * parameter lets one injector class serve every such activity, and all real work goes to
 * BaseIIActivity_MembersInjector.injectPresenter with the held provider.
 */
package com.talnobex.evcharge.ue.ui.scan;

import com.talnobex.evcharge.presenter.ScanPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseScanActivityMembersInjector<T extends ScanPresenter> implements MembersInjector<BaseScanActivity<T>> {
  private final Provider<T> provider;

  public BaseScanActivityMembersInjector(Provider<T> mPresenterProvider) {
    this.provider = mPresenterProvider;
  }

  public static <T extends ScanPresenter> MembersInjector<BaseScanActivity<T>> create(Provider<T> mPresenterProvider) {
    return new BaseScanActivityMembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseScanActivity<T> instance) {
    // A null target fails here at once, instead of inside the shared presenter injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseIIActivity_MembersInjector.injectPresenter(instance, provider);
  }
}

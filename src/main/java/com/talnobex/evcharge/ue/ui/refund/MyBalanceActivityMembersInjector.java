/*
 * Gives a MyBalanceActivity its UserInfoPresenter: create wraps the provider in an injector, and
 * injectMembers hands that provider to the shared BaseIIActivity helper, which sets the activity's
 * presenter.
 */
package com.talnobex.evcharge.ue.ui.refund;

import com.talnobex.evcharge.presenter.UserInfoPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MyBalanceActivityMembersInjector implements MembersInjector<MyBalanceActivity> {
    private final Provider<UserInfoPresenter> presenterProvider;

    public MyBalanceActivityMembersInjector(Provider<UserInfoPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyBalanceActivity> create(Provider<UserInfoPresenter> mPresenterProvider) {
        return new MyBalanceActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyBalanceActivity instance) {
        // A null activity fails at once with a NullPointerException carrying this message, before
        // anything is injected.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // The helper receives the provider itself rather than a presenter instance.
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

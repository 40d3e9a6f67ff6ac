/*
 * Supplies the user-info activity with its AuthPresenter for Dagger. Each injectMembers call
 * rejects a null activity with NullPointerException, then lets
 * BaseIIActivity_MembersInjector.injectPresenter set the base class presenter field from the
 * stored provider.
 */
package com.talnobex.evcharge.ue.ui.auth;

import com.talnobex.evcharge.presenter.AuthPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AuthUserInfoActivity_MembersInjector implements MembersInjector<AuthUserInfoActivity> {
    private final Provider<AuthPresenter> presenterProvider;

    public AuthUserInfoActivity_MembersInjector(Provider<AuthPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AuthUserInfoActivity> create(Provider<AuthPresenter> mPresenterProvider) {
        return new AuthUserInfoActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AuthUserInfoActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

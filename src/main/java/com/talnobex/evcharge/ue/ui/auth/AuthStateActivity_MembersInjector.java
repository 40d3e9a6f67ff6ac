/*
 * Supplies the status activity with its AuthStatePresenter for Dagger. Each injectMembers call
 * rejects a null activity with NullPointerException, then lets
 * BaseIIActivity_MembersInjector.injectPresenter set the presenter from the stored provider.
 */
package com.talnobex.evcharge.ue.ui.auth;

import com.talnobex.evcharge.presenter.AuthStatePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AuthStateActivity_MembersInjector implements MembersInjector<AuthStateActivity> {
    private final Provider<AuthStatePresenter> presenterProvider;

    public AuthStateActivity_MembersInjector(Provider<AuthStatePresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AuthStateActivity> create(Provider<AuthStatePresenter> mPresenterProvider) {
        return new AuthStateActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AuthStateActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

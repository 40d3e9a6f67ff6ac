/*
 * Supplies the photo step activity with its presenter for Dagger. create and the constructor only
 * store the provider. Each injectMembers call rejects a null activity, then hands the activity and
 * provider to the base class injector.
 */
package com.talnobex.evcharge.ue.ui.auth;

import com.talnobex.evcharge.presenter.AuthPicPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Passes the AuthPicPresenter provider to BaseIIActivity_MembersInjector.injectPresenter. The
 * presenter field lives in the shared base class.
 */
public final class AuthPictureActivity_MembersInjector implements MembersInjector<AuthPictureActivity> {
    private final Provider<AuthPicPresenter> presenterProvider;

    public AuthPictureActivity_MembersInjector(Provider<AuthPicPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AuthPictureActivity> create(Provider<AuthPicPresenter> mPresenterProvider) {
        return new AuthPictureActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AuthPictureActivity instance) {
        // A null activity fails here with NullPointerException before the provider is used.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseIIActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}

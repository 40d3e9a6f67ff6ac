/*
 * Base MVP view contract: every view exposes a CompositeDisposable for holding its RxJava
 * subscriptions.
 */
package com.talnobex.evcharge.mvp.view;

import io.reactivex.disposables.CompositeDisposable;

public interface BaseView {
    CompositeDisposable getCompositeSubscription();
}

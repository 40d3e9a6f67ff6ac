/*
 * Root view contract: each view exposes a CompositeDisposable holding its RxJava subscriptions.
 */
package com.talnobex.evcharge.ue.contract;

import io.reactivex.disposables.CompositeDisposable;

public interface BaseContract {
    CompositeDisposable getCompositeSubscription();
}

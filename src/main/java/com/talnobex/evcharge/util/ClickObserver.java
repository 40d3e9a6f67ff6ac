/*
 * Observer base with empty subscribe, error and complete handlers, so subclasses only implement
 * onNext.
 */
package com.talnobex.evcharge.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ClickObserver<T>  implements Observer {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}

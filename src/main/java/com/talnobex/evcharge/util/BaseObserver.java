/*
 * Gives RxJava observers empty onSubscribe, onError and onComplete, so a subclass only has to
 * implement onNext; errors are ignored unless a subclass overrides onError.
 */
package com.talnobex.evcharge.util;

public abstract class BaseObserver<T> implements io.reactivex.Observer<T> {
    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}

package com.talnobex.evcharge.util;

/**
 * The empty callbacks below let subclasses override only what they need.
 */
public abstract class BaseObserver<T> implements g.a.e0 {
    @Override
    public void onSubscribe(@g.a.o0.f_2 g.a.p0.c_2 d) {
    }

    @Override
    public void onError(@g.a.o0.f_2 Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}

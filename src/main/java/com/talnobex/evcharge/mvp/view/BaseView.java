package com.talnobex.evcharge.mvp.view;

import g.a.p0.b_2;

/**
 * Root of every view contract in this package; each view must supply getCompositeSubscription.
 */
public interface BaseView {
    b_2 getCompositeSubscription();
}

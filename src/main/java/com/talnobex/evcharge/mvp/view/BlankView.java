/*
 * Adds no methods to BaseView and serves only as a distinct type.
 */
package com.talnobex.evcharge.mvp.view;

public interface BlankView extends BaseView {
}

/*
 * Adds no methods to BaseView and exists only as a distinct type.
 */
package com.talnobex.evcharge.mvp.view;

public interface EmptyView extends BaseView {
}

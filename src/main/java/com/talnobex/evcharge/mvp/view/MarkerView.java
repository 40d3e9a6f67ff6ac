/*
 * View contract that adds nothing to BaseView beyond its CompositeDisposable getter.
 */
package com.talnobex.evcharge.mvp.view;

public interface MarkerView extends BaseView{

}

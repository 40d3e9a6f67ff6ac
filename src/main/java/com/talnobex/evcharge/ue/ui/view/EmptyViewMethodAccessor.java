/*
 * Declares setEmptyViewInternal and setEmptyView, each taking the View to use as an empty view.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.view.View;

public interface EmptyViewMethodAccessor {

  public void setEmptyViewInternal(View emptyView);

  public void setEmptyView(View emptyView);

}

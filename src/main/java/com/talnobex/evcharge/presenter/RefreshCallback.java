/*
 * Single-method callback that asks its implementer to refresh.
 */
package com.talnobex.evcharge.presenter;

public interface RefreshCallback
{
	void refresh();
}

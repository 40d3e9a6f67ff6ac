package com.talnobex.evcharge.ue.ui.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Define an API that allows us to interact with the Loading Layouts of
 * {@link PullToRefreshBase}.
 * 
 */
public interface ILoadingLayout {

	/**
	 * Sets the last-updated label of the loading layout.
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * Set the drawable used in the loading layout. This is usually called when
	 * the user pulls the Layout from the offset position.
	 * 
	 * @param drawable
	 *            - Drawable to display
	 */
	public void setLoadingDrawable(Drawable drawable);

	/**
	 * Sets the pull label, this is the text displayed when the view is in
	 * PULL_TO_REFRESH state.
	 * 
	 * @param pullLabel
	 *            - Label to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Sets the refreshing label, this is the text displayed when the view is in
	 * REFRESHING state.
	 * 
	 * @param refreshingLabel
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Sets the release label, this is the text displayed when the view is in
	 * RELEASE_TO_REFRESH state.
	 * 
	 * @param releaseLabel
	 *            - Label to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Sets the typeface of the labels.
	 * 
	 * @param tf
	 */
	public void setTextTypeface(Typeface tf);
}

package com.talnobex.evcharge.ue.ui.view.slider.transformer;

import android.view.View;

/**
 * This transformer implements no transform. It keeps the pages fixed.
 */
public class NoOpTransformer extends BaseSliderTransformer {

	/**
	 * With isFixedPosition true, the base class passes 0 for the width-based value, so pages stay
	 * in place.
	 */
	@Override
	protected void applyTransform(View page, float position) {
		// Keep the pages fixed
	}

	@Override
	public boolean isFixedPosition() {
		return true;
	}

}

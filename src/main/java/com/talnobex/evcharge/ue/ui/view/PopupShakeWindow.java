/*
 * Full-screen popup centred on the anchor, with a logo that shakes sideways. On show, a
 * transparent full-screen panel view is first added under the anchor's window token. dismiss
 * removes that panel before closing the popup. maskView holds the panel between those two calls
 * and is null otherwise.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talnobex.evcharge.R;

public class PopupShakeWindow extends PopupWindow {

	private WindowManager windowManager;
	protected Context context;
	private View maskView;
	private ImageView logoImage;


	/**
	 * @param context
	 */
	@SuppressLint("NewApi")
	public PopupShakeWindow(Context context) {
		super(context);
		this.context = context;
		// Used both to add and to remove the mask view.
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		// 填充布局
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.popshake, null);
		setContentView(contentView);
		// 设置弹出窗体的宽高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置背景
		ColorDrawable cd = new ColorDrawable();
		this.setBackgroundDrawable(cd);

		logoImage = (ImageView) contentView.findViewById(R.id.shake_logo_img);
	}

	public void show(View view) {
		if (!this.isShowing()) {
			// Needs the anchor attached to a window, since the mask takes its token.
			addMask(view.getWindowToken());
			this.showAtLocation(view, Gravity.CENTER, 0, 0);
		} else {
			this.dismiss();
		}
	}

	@Override
	public void dismiss() {
		// The null check in removeMask makes a repeated dismiss harmless.
		removeMask();
		super.dismiss();
	};


	private void addMask(IBinder binder) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.format = PixelFormat.TRANSLUCENT;
		// An application panel must be attached to an existing app window, so the anchor's token
		// is required.
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		params.token = binder;
		maskView = new View(context);
		maskView.setBackgroundColor(0);
		maskView.setFitsSystemWindows(false);
		windowManager.addView(maskView, params);
		animation();
	}

	private void animation(){
		// CycleInterpolator(1f) runs one sine cycle per 350 ms, moving the logo between -50 and
		// +50 pixels; with 1000 repeats that is 1001 cycles, about 350 seconds.
		TranslateAnimation shakeAnim = new TranslateAnimation(0, 50, 0, 0);
		shakeAnim.setInterpolator(new CycleInterpolator(1f));
		shakeAnim.setDuration(350);
		shakeAnim.setRepeatCount(1000);
		logoImage.startAnimation(shakeAnim);
	};

	private void removeMask() {
		if (maskView != null) {
			// Removed at once, and cleared so the next show adds a fresh mask.
			windowManager.removeViewImmediate(maskView);
			maskView = null;
		}
	}

}

/*
 * Looks up views by id under either an Activity or a View and applies common reads and writes to
 * them, throttles click and touch handlers, and switches between a content area and a tip area.
 * One static instance is shared, and getInstance replaces it whenever it is given a holder with a
 * different hashCode, so later calls act on the most recent holder. Every id-based method goes
 * through getView, which searches the View root first, then the Activity, and returns null when
 * neither is set. Of the id-based methods, only the getViewText and setViewText(CharSequence) pair
 * and the tip and content methods check for a missing view, and showProgress catches the failure.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ViewHelper {

    private final String TAG = "ViewFinder";
    private View viewFinder;
    private static ViewHelper instance;
    private Activity activityViewFinder;

    /**
     * The holder's hashCode, compared in getInstance to decide whether the shared instance still
     * belongs to the caller.
     */
    private int holderHashCode = 0;

    /**
     * Repeated calls with the same holder return the same helper; a holder with a different
     * hashCode replaces it, so an earlier caller's reference keeps pointing at its own holder.
     */
    public static ViewHelper getInstance(Object objHolder) {
        if (instance == null) {
            instance = new ViewHelper(objHolder);
        } else {
            int hashcode = objHolder.hashCode();
            if (hashcode != instance.getHolderHashCode()) {
                instance = new ViewHelper(objHolder);
            }
        }

        return instance;
    }

    public void setHolderHashCode(int holderHashCode) {
        this.holderHashCode = holderHashCode;
    }

    public View getViewFinder() {
        return viewFinder;
    }

    public Activity getActivityViewFinder() {
        return activityViewFinder;
    }

    public int getHolderHashCode() {
        return holderHashCode;
    }

    /**
     * A holder that is neither an Activity nor a View leaves both roots null, so getView returns
     * null for every id.
     */
    private ViewHelper(Object objHolder) {
        if (objHolder instanceof Activity) {
            activityViewFinder = (Activity) objHolder;
        } else if (objHolder instanceof View) {
            viewFinder = (View) objHolder;
        } else {
            LogUtils.d(TAG, "viewfind setting error");
        }

        holderHashCode = objHolder.hashCode();
    }

    public void setOnTouchListener(int viewId, final View.OnTouchListener listener) {
        // Defaults to throttling with a 1000 ms window.
        setOnTouchListener(viewId, listener, true, 1000);
    }

    /**
     * With isFast, throttleFirst passes the first event and drops any within wait ms after it:
     * with wait 1000, touches at 0, 300 and 1200 ms deliver only 0 and 1200; otherwise the
     * listener is attached directly.
     */
    public void setOnTouchListener(int viewId, final View.OnTouchListener listener, boolean isFast, long wait) {
        final View view = getView(viewId);

        if (isFast) {

            RxView.touches(view)
                    .throttleFirst(wait, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<MotionEvent>() {
                        @Override
                        public void accept(MotionEvent motionEvent) throws Exception {
                            listener.onTouch(view, motionEvent);
                        }
                    });
        } else {
            view.setOnTouchListener(listener);
        }
    }


    public void setOnClickListener(int viewId, final View.OnClickListener listener) {
        setOnClickListener(viewId, listener, true, 1000);
    }

    /**
     * Same throttling as the touch version, applied to clicks through RxView so rapid repeat taps
     * reach the listener once per window.
     */
    public void setOnClickListener(int viewId, final View.OnClickListener listener, boolean isFast, long wait) {
        final View view = getView(viewId);

        if (isFast) {
            RxView.clicks(view)
                    .throttleFirst(wait, TimeUnit.MILLISECONDS)
                    .subscribe(new ClickObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            listener.onClick(view);
                        }
                    });
        } else {
            view.setOnClickListener(listener);
        }
    }

    public Drawable getBackground(int viewId) {
        View tvView = getView(viewId);
        return tvView.getBackground();
    }

    public void setBackgroundColor(int viewId, int color) {
        View tvView = getView(viewId);
        tvView.setBackgroundColor(color);
    }

    public void setBackgroundResource(int viewId, int resid) {
        View tvView = getView(viewId);
        tvView.setBackgroundResource(resid);
    }

    public void setBackgroundDrawable(int viewId, Drawable background) {
        View tvView = getView(viewId);
        tvView.setBackground(background);
    }

    public void setBackground(int viewId, Drawable background) {
        View tvView = getView(viewId);
        tvView.setBackground(background);
    }

    public void setFocusable(int viewId, boolean stat) {
        View tvView = getView(viewId);
        tvView.setFocusable(stat);
    }

    public boolean isFocusable(int viewId) {
        View tvView = getView(viewId);
        return tvView.isFocusable();
    }

    public boolean getEnable(int viewId) {
        View tvView = getView(viewId);
        return tvView.isEnabled();
    }

    public void setEnabled(int viewId, boolean stat) {
        View tvView = getView(viewId);
        tvView.setEnabled(stat);
    }

    public void setVisibility(int viewId, int visibility) {
        View v = getView(viewId);
        v.setVisibility(visibility);
    }

    /**
     * INVISIBLE keeps the view's layout space, while setVisibleOrGone below removes it.
     */
    public void setVisibleOrInVisible(int viewId, boolean stat) {
        setVisibility(viewId, stat ? View.VISIBLE : View.INVISIBLE);
    }

    public void setVisibleOrGone(int viewId, boolean stat) {
        setVisibility(viewId, stat ? View.VISIBLE : View.GONE);
    }

    public int getVisibility(int viewId) {
        View v = getView(viewId);
        return v.getVisibility();
    }

    public Object getTag(int viewId) {
        View v = getView(viewId);
        return v.getTag();
    }

    public Object getTage(int viewId, int key) {
        View v = getView(viewId);
        return v.getTag(key);
    }

    /**
     * Android requires the key to be a resource id; other values throw IllegalArgumentException.
     */
    public void setTag(int viewId, Object obj, int key) {
        View v = getView(viewId);
        v.setTag(key, obj);
    }

    public void setTag(int viewId, Object obj) {
        View v = getView(viewId);
        v.setTag(obj);
    }

    /**
     * The generic getView casts to TextView, so an id naming another view type throws
     * ClassCastException here; only a missing view gives null.
     */
    public CharSequence getViewText(int viewId) {
        TextView tvView = getView(viewId);
        if (tvView != null) {
            return tvView.getText();
        }

        return null;
    }

    /**
     * Returns null instead of an empty string when the view is missing.
     */
    public String getViewText(int viewId, boolean trim) {
        CharSequence csq = getViewText(viewId);
        if (csq == null) {
            return null;
        }

        return trim ? csq.toString().trim() : csq.toString();
    }

    public void setViewText(int viewId, CharSequence text) {
        TextView tvView = getView(viewId);
        if (tvView == null) {
            return;
        }
        tvView.setText(text);
    }

    /**
     * Here the int is a string resource id, not a number to display.
     */
    public void setViewText(int viewid, int text) {
        TextView tvView = getView(viewid);
        tvView.setText(text);
    }

    public void setViewEnabled(int viewId, boolean enabled) {
        View tvView = getView(viewId);
        tvView.setEnabled(enabled);
    }

    /**
     * show true uses HideReturnsTransformationMethod to display plain text; false masks the text
     * as a password.
     */
    public void setTransformationMethod(int viewId, boolean show) {
        TextView tvView = getView(viewId);
        tvView.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    public void setSelection(int viewId, int index) {
        EditText etView = getView(viewId);
        etView.setSelection(index);
    }

    public boolean isChecked(int viewid) {
        CompoundButton cbView = getView(viewid);
        return cbView.isChecked();
    }

    public void setCheck(int viewId, boolean check) {
        CompoundButton cbView = getView(viewId);
        cbView.setChecked(check);
    }

    /**
     * The cast to the caller's type is unchecked, so a mismatch surfaces as ClassCastException at
     * the call site.
     */
    @SuppressWarnings("unchecked")
    public <T> T getView(int id) {
        if (viewFinder != null) {
            return (T) viewFinder.findViewById(id);
        } else if (activityViewFinder != null) {
            return (T) activityViewFinder.findViewById(id);
        } else {
            LogUtils.d(TAG, "viewfind setting error！！！！！！！");
            return null;
        }
    }

    /**
     * Expects a view with id progress in the root; any exception, such as a missing view, is only
     * logged.
     */
    public void showProgress(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        try {
            setVisibility(R.id.progress, visibility);
        } catch (Exception e) {
            LogUtils.d("ViewHelper", e.toString());
        }
    }

    public void setOnItemClickListener(int viewId, final AdapterView.OnItemClickListener listener) {
        ListView lvList = getView(viewId);
        lvList.setOnItemClickListener(listener);
    }

    public void setListAdapter(int viewid, ListAdapter adapter) {
        ListView lvList = getView(viewid);
        lvList.setAdapter(adapter);
    }

    public void addTextInputWatcher(int viewid, TextWatcher watcher) {
        EditText etView = getView(viewid);
        etView.addTextChangedListener(watcher);
    }

    public void showTTTip(int contactLoadon) {
        showTTTip(getViewFinderContext().getResources().getString(contactLoadon));
    }

    /**
     * Hides contentView, shows tttipView and sets its text; each step is skipped if that id is
     * absent.
     */
    public void showTTTip(String tip) {
        View contentView = getView(R.id.contentView);
        if (null != contentView)
            contentView.setVisibility(View.GONE);

        View tttipView = getView(R.id.tttipView);

        if (null != tttipView)
            tttipView.setVisibility(View.VISIBLE);
        TextView tttips = getView(R.id.tttips);
        if (tttips != null)
            tttips.setText(tip);
    }

    /**
     * Prefers the Activity, then the View's context, and returns null if neither was set.
     */
    public Context getViewFinderContext() {
        if (activityViewFinder != null) {
            return (Context) activityViewFinder;
        } else if (viewFinder != null) {
            return viewFinder.getContext();
        }
        return null;
    }

    /**
     * Shows the loading text in the tip area.
     */
    public void showTTTipIniti() {
        showTTTip(getViewFinderContext().getResources().getString(R.string.tttip_loadon));
    }

    /**
     * Shows the load-failure text in the tip area.
     */
    public void showTTTipError() {
        showTTTip(getViewFinderContext().getResources().getString(R.string.tttip_loadfail));
    }

    /**
     * Reverses showTTTip, showing the content view and hiding the tip view when present.
     */
    public void showContentView() {
        View contentView = getView(R.id.contentView);
        if (null != contentView)
            contentView.setVisibility(View.VISIBLE);
        View tttipView = getView(R.id.tttipView);
        if (null != tttipView)
            tttipView.setVisibility(View.GONE);
    }
}

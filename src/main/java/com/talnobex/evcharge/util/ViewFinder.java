/*
 * Wraps either an Activity or a View and looks up child views by id in it, so screens can set
 * text, visibility, listeners, tags and state through one object. getInstance keeps one static
 * instance and replaces it whenever it is given a holder whose hashCode differs from the stored
 * hash. Click and touch listeners are throttled by default with RxBinding's throttleFirst, so only
 * the first event in each window is passed on. The show* helpers switch between a content view and
 * a tip view with fixed ids. setText3, getText and the show* helpers check for null, while other
 * accessors assume the id exists.
 */
package com.talnobex.evcharge.util;

import android.annotation.TargetApi;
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

import java.util.concurrent.TimeUnit;

public class ViewFinder {

    private final String TAG = "ViewFinder";
    private Activity activity;
    private View view;
    /**
     * Shared by all callers; getInstance replaces it whenever a different holder is passed.
     */
    private static ViewFinder instance;
    /**
     * Holds the hashCode of the holder given to the constructor; getInstance compares against it,
     * and setHolderHash can override it.
     */
    private int holderHash = 0;

    /**
     * 私有构造器
     * param l
     */
    private ViewFinder(Object l) {
        // Any other type leaves both fields null, so findView and getContext return null. l must
        // be non-null, because its hashCode is read below.
        if (l instanceof Activity) {
            this.activity = (Activity) l;
        } else if (l instanceof View) {
            view = (View) l;
        } else {
            DebugLog.logDebug(TAG, "viewfind setting error");
        }
        this.holderHash = l.hashCode();
    }

    /**
     * 获取单例
     */
    public static ViewFinder getInstance(Object l) {
        // Calling getInstance(activityA) twice returns the same object; getInstance(viewB) then
        // replaces it. A caller still holding the old reference keeps working on activityA, while
        // later getInstance calls get viewB.
        if (instance == null) {
            instance = new ViewFinder(l);
        } else {
            if (l.hashCode() != instance.getHolderHash()) {
                instance = new ViewFinder(l);
            }
        }
        return instance;
    }

    /**
     * With throttling and a duration of 1000, clicks at 0, 300 and 1200 ms reach the listener at 0
     * and 1200 only.
     */
    public void setClickListenerThrottled(int id, @androidx.annotation.NonNull final View.OnClickListener listener, boolean throttled, long duration) {
        final View v = findView(id);
        if (throttled) {
            com.jakewharton.rxbinding2.view.RxView.clicks(v)
                    .throttleFirst(duration, TimeUnit.MILLISECONDS)
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object o) {
                            listener.onClick(v);
                        }
                    });
        } else {
            // Without throttling, the listener is set on the view directly.
            v.setOnClickListener(listener);
        }
    }

    /**
     * 设置列表项点击监听
     */
    public void setItemClickListener(int id, AdapterView.OnItemClickListener listener) {
        // The id must belong to a ListView, because findView's result is assigned without a check.
        ListView v = findView(id);
        v.setOnItemClickListener(listener);
    }


    public void setTouchListener(int id, @androidx.annotation.NonNull final View.OnTouchListener listener) {
        // Throttled by default: only the first touch event in each 1000 ms window reaches the
        // listener, so the later events of a gesture are dropped.
        setTouchListenerThrottled(id, listener, true, 1000);
    }

    public void setTouchListenerThrottled(int id, final @androidx.annotation.NonNull View.OnTouchListener listener, boolean throttled, long duration) {
        final View v = findView(id);
        if (!throttled) {
            v.setOnTouchListener(listener);
        } else {
            com.jakewharton.rxbinding2.view.RxView.touches(v)
                    .throttleFirst(duration, TimeUnit.MILLISECONDS)
                    .subscribe(new io.reactivex.functions.Consumer<MotionEvent>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull MotionEvent motionEvent) throws Exception {
                            // On this path the listener's boolean result is ignored.
                            listener.onTouch(v, motionEvent);
                        }
                    });
        }
    }

    /**
     * 方便连续setSelection
     */
    public void setSelection(int id, int start) {
        EditText v = findView(id);
        // start must lie within the text length, as EditText.setSelection requires.
        v.setSelection(start);
    }

    /**
     * 方便连续setTag
     */
    public void setTag(int id, Object tag) {
        View v = findView(id);
        v.setTag(tag);
    }


    /**
     * 方便连续setTag
     */
    public void setTagWithKey(int id, Object tag, int key) {
        View v = findView(id);
        // key must be a resource id, as View.setTag(int, Object) requires.
        v.setTag(key, tag);
    }

    /**
     * 方便设置密码框是否可见
     */
    public void setPasswordVisible(int id, boolean b) {
        TextView v = findView(id);
        // true shows the text in plain form; false masks it as a password.
        v.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    /**
     * 方便设置是否可用
     */
    public void setEnabled2(int id, boolean enabled) {
        View v = findView(id);
        v.setEnabled(enabled);
    }

    /**
     * 方便设置资源文本
     */
    public void setTextRes(int id, int resId) {
        TextView v = findView(id);
        v.setText(resId);
    }

    /**
     * 方便连续setText
     */
    public void setText3(int id, CharSequence text) {
        TextView v = findView(id);
        // Unlike most setters here, a missing id is silently ignored.
        if (null == v) {
            return;
        }
        v.setText(text);
    }

    /**
     * 方便连续setVisibility
     */
    public void setVisibility2(int id, int visibility) {
        View v = findView(id);
        v.setVisibility(visibility);
    }


    /**
     * view是否显示
     */
    public void setVisible(int id, boolean b) {
        View v = findView(id);
        // false uses GONE, which frees the view's space; setVisibleOrInvisible uses INVISIBLE,
        // which keeps it.
        v.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    /**
     * 显示不显示
     */
    public void setVisibleOrInvisible(int id, boolean b) {
        View v = findView(id);
        v.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示主页面
     */
    public void showContentView() {
        // Shows R.id.contentView and hides R.id.tttipView; each is null-checked, so layouts
        // missing either still work.
        View cv = findView(R.id.contentView);
        if (null != cv) {
            cv.setVisibility(View.VISIBLE);
        }
        View tv = findView(R.id.tttipView);
        if (null != tv) {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据加载进度条
     */
    public void showProgress(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // Any exception, such as one from a layout without R.id.progress, is logged rather than
        // thrown.
        try {
            setVisibility2(R.id.progress, visibility);
        } catch (Exception e) {
            DebugLog.logDebug("ViewHelper", e.toString());
        }
    }

    /**
     * 页面数据提示，隐藏主页面
     */
    public void showTip(int res) {
        // getContext() returns null if the holder was neither an Activity nor a View.
        String string = getContext().getResources().getString(res);
        showTipText(string);
    }

    /**
     * 页面数据提示，隐藏主页面
     */
    public void showTipText(String text) {
        // The inverse of showContentView: hides the content, shows the tip container and writes
        // text into R.id.tttips, each step null-checked.
        View cv = findView(R.id.contentView);
        if (null != cv) {
            cv.setVisibility(View.GONE);
        }
        View tv = findView(R.id.tttipView);
        if (null != tv) {
            tv.setVisibility(View.VISIBLE);
        }
        TextView t1 = findView(R.id.tttips);
        if (null != t1) {
            t1.setText(text);
        }
    }


    /**
     * 显示加载失败布局
     */
    public void showLoadFailed() {
        String string = getContext().getResources().getString(R.string.tttip_loadfail);
        showTipText(string);

    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
        String string = getContext().getResources().getString(R.string.tttip_loadon);
        showTipText(string);

    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 设置TextWatcher监听器
     */
    public void addTextChangedListener(int id, TextWatcher watcher) {
        EditText et = findView(id);
        et.addTextChangedListener(watcher);
    }

    public Drawable getBackground(int id) {
        // The cast fixes findView's type parameter to View; without it T would be inferred as
        // Object, and getBackground would not resolve.
        return ((View) findView(id)).getBackground();
    }

    /**
     * 获取控件是否可用
     */
    public boolean isViewEnabled(int id) {
        return ((View) findView(id)).isEnabled();
    }

    public Context getContext() {
        // An Activity holder wins; otherwise the view's context is returned, and null when neither
        // was set.
        if (this.activity != null) {
            return this.activity;
        } else if (activity == null && view != null) {
            return view.getContext();
        }
        return null;
    }

    public int getHolderHash() {
        return holderHash;
    }

    /**
     * 方便连续getTag
     */
    public Object getTag(int id) {
        View v = findView(id);
        return v.getTag();
    }

    /**
     * 方便连续getTag
     */
    public Object getTagWithKey(int id, int key) {
        View v = findView(id);
        return v.getTag(key);
    }

    /**
     * 获取文本
     */
    public CharSequence getText(int id) {
        TextView tv = findView(id);
        return tv != null ? tv.getText() : null;
    }

    /**
     * 获取控件text并去除空格
     */
    public String getTrimmedText(int id, boolean trim) {
        CharSequence str = getText(id);
        // null text stays null. With trim, "  12 " becomes "12"; without trim it is returned as
        // is.
        return null == str ? null : (trim ? str.toString().trim() : str.toString());
    }

    public int getVisibility(int id) {
        return ((View) findView(id)).getVisibility();
    }

    /**
     * The view holder is searched first, then the activity. The unchecked cast means a wrong
     * target type fails with ClassCastException where the caller assigns the result.
     */
    public <T> T findView(int id) {
        if (view != null) {
            return (T) view.findViewById(id);
        } else if (activity != null) {
            return (T) activity.findViewById(id);
        }
        DebugLog.logDebug(TAG, "viewfind setting error！！！！！！！");
        return null;
    }

    public boolean isChecked2(int id) {
        return ((CompoundButton) findView(id)).isChecked();
    }

    public boolean isFocusable(int id) {
        return ((View) findView(id)).isFocusable();
    }

    public View getView() {
        return view;
    }

    /**
     * View.setBackground exists from API 16, hence the annotation.
     */
    @TargetApi(16)
    public void setBackground(int id, Drawable drawable) {
        ((View) findView(id)).setBackground(drawable);
    }

    public void setBackgroundColor(int id, @androidx.annotation.ColorInt int color) {
        ((View) findView(id)).setBackgroundColor(color);
    }

    /**
     * Same as setBackground: the drawable goes through View.setBackground.
     */
    @TargetApi(16)
    public void setBackgroundDrawable(int id, Drawable background) {
        ((View) findView(id)).setBackground(background);
    }

    public void setBackgroundResource(int id, @androidx.annotation.DrawableRes int backgroundRes) {
        ((View) findView(id)).setBackgroundResource(backgroundRes);
    }

    public void setChecked3(int id, boolean checked) {
        ((CompoundButton) findView(id)).setChecked(checked);
    }

    public void setViewEnabled(int id, boolean enabled) {
        ((View) findView(id)).setEnabled(enabled);
    }

    public void setFocusable(int id, boolean focusable) {
        ((View) findView(id)).setFocusable(focusable);
    }

    /**
     * Changing the hash changes whether the next getInstance call with the same holder reuses this
     * object or builds a new one.
     */
    public void setHolderHash(int hash) {
        this.holderHash = hash;
    }

    public void setAdapter(int id, ListAdapter adapter) {
        ((ListView) findView(id)).setAdapter(adapter);
    }

    /**
     * Clicks are throttled to one per 1000 ms by default.
     */
    public void setClickListener(int id, @androidx.annotation.NonNull final View.OnClickListener listener) {
        setClickListenerThrottled(id, listener, true, 1000);
    }

    /* The names the screens call; each does the work of the method it calls. */

    public <T> T getView(int id) {
        return findView(id);
    }

    public View getRootView() {
        // With an Activity holder the window's decor view serves as the root, so activity must be
        // set whenever view is null.
        return view != null ? view : activity.getWindow().getDecorView();
    }

    /**
     * Returns the text trimmed or not, with null for a missing view, via getTrimmedText.
     */
    public String getText(int id, boolean trim) {
        return getTrimmedText(id, trim);
    }

    /**
     * Goes through setText3, so a missing id is ignored.
     */
    public void setText(int id, CharSequence text) {
        setText3(id, text);
    }

    /**
     * Also goes through setText3, with the same null handling.
     */
    public void setText2(int id, CharSequence text) {
        setText3(id, text);
    }

    public void setVisibility(int id, int visibility) {
        setVisibility2(id, visibility);
    }

    public void setEnabled(int id, boolean enabled) {
        setEnabled2(id, enabled);
    }

    public void setChecked(int id, boolean checked) {
        setChecked3(id, checked);
    }

    public boolean isChecked(int id) {
        return isChecked2(id);
    }

    /**
     * Throttled to one click per 1000 ms, like setClickListener.
     */
    public void setOnClickListener(int id, View.OnClickListener listener) {
        setClickListener(id, listener);
    }

    /**
     * Same throttled behaviour as setOnClickListener.
     */
    public void setOnClick(int id, View.OnClickListener listener) {
        setClickListener(id, listener);
    }

    /** Every click is passed on. */
    public void setOnClickListener2(int id, View.OnClickListener listener) {
        // duration is ignored because throttling is off.
        setClickListenerThrottled(id, listener, false, 0);
    }

    public void setOnItemClickListener(int id, AdapterView.OnItemClickListener listener) {
        setItemClickListener(id, listener);
    }

    /**
     * Only hides R.id.progress; it does not show the content view again.
     */
    public void hideLoading() {
        showProgress(false);
    }

    public void showContent() {
        showContentView();
    }

    public void showDoneView() {
        showContentView();
    }

    /**
     * Shows the no_data_text tip and hides the content.
     */
    public void showEmpty() {
        showTip(R.string.no_data_text);
    }

    /**
     * Shows the load-failed tip in place of the content.
     */
    public void showError() {
        showLoadFailed();
    }

    /**
     * Same load-failed tip as showError.
     */
    public void showErrorView() {
        showLoadFailed();
    }

    /**
     * Also shows the load-failed tip.
     */
    public void showRetry() {
        showLoadFailed();
    }

    /**
     * res must be a string resource; it is shown as the tip text.
     */
    public void showErrorMessage(int res) {
        showTip(res);
    }
}

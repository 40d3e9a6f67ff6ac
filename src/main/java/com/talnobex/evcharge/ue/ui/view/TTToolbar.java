/*
 * A shared top bar that inflates view_toolbar into itself and offers setters that switch its left,
 * center and right slots between icon, text, avatar, title and search modes. Each setter toggles
 * view visibility and attaches click listeners, and it hides only the views it names, so the
 * visible result depends on the order of calls. Search mode swaps the title layout for an edit
 * box. A TextWatcher shows the clear button only when the box has text and clearing was enabled
 * through setRemoveSearchListener.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.util.Util;

/**
 * 公共自定义toolbar
 */
public class TTToolbar extends RelativeLayout {

    private ImageView leftIcon;
    private TextView leftText;
    private TextView rightText;
    private ImageView rightIcon;
    private TextView titleView;
    private TextView invoiceRightText;
    private ImageView titleIcon;
    private ImageView searchBtn;
    private ImageView closeIcon;
    private View background;
    private View titleLayout;
    private View rightActionContainer;
    private View searchLayout;
    private EditText searchEdit;
    private View leftActionView;
    private View rightActionView;
    private ImageView avatar;
    private ImageView removeSearchBtn;
    private TextView leftLlText;
    private LinearLayout leftLl;
    /**
     * Written only by setRemoveSearchListener; the search TextWatcher reads it to decide whether
     * the clear button may appear.
     */
    private boolean searchEnabled = false;
    /**
     * Registered by setSearchToolbarWithBack and setSupportSearchView. Each call adds it once
     * more, but since it only sets visibility, repeated calls give the same result.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // For example, text "ab" with searchEnabled false keeps the button GONE, and clearing
            // the text hides it again even when searchEnabled is true.
            if (!TextUtils.isEmpty(s) && searchEnabled) {
                removeSearchBtn.setVisibility(View.VISIBLE);
            } else {
                removeSearchBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };


    public TTToolbar(Context context) {
        this(context, null);
    }

    public TTToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every view field is filled here, so any setter called before this point would
        // dereference null.
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the layout is added under this RelativeLayout and the returned
        // view is this toolbar, so the lookups below search its children.
        final View contentView = inflater.inflate(R.layout.view_toolbar, this, true);
        leftText = (TextView) contentView.findViewById(R.id.left_text);
        rightText = (TextView) contentView.findViewById(R.id.right_text);
        titleView = (TextView) contentView.findViewById(R.id.title);
        invoiceRightText = (TextView) contentView.findViewById(R.id.invoice_right_text);
        leftIcon = (ImageView) contentView.findViewById(R.id.left_icon);
        rightIcon = (ImageView) contentView.findViewById(R.id.right_icon);
        titleIcon = (ImageView) contentView.findViewById(R.id.title_icon);
        searchBtn = (ImageView) contentView.findViewById(R.id.search_btn);
        closeIcon = (ImageView) contentView.findViewById(R.id.close_icon);
        background = contentView.findViewById(R.id.background);
        titleLayout = contentView.findViewById(R.id.title_layout);
        // Uses the same id as rightActionView below, so both fields point to one view and
        // getRightV and getRightActionView return the same object.
        rightActionContainer = contentView.findViewById(R.id.rightActionView);
        searchLayout = contentView.findViewById(R.id.search_layout);
        searchEdit = (EditText) contentView.findViewById(R.id.search_key_txt);
        leftActionView = contentView.findViewById(R.id.leftActionView);
        rightActionView = contentView.findViewById(R.id.rightActionView);
        avatar = (ImageView) contentView.findViewById(R.id.avator);
        removeSearchBtn = (ImageView) contentView.findViewById(R.id.remove_search_btn);
        leftLlText = (TextView) contentView.findViewById(R.id.left_ll_text);
        leftLl = (LinearLayout) contentView.findViewById(R.id.left_ll);
    }

    public void setCloseClickListener(OnClickListener onCloseListener) {
        closeIcon.setVisibility(VISIBLE);
        closeIcon.setOnClickListener(onCloseListener);
    }

    /**
     * Sets up the search mode with a back icon, left text, a right icon and a search box that
     * can't be typed into. The box is made non-focusable, so tapping it opens no keyboard.
     * Attaching a click listener to it at the end makes it clickable again, so taps go to
     * onSearchClickListener.
     */
    public void setSearchToolbar(String leftText, CharSequence hintText, int rightIconResId, OnClickListener onLeftListener, OnClickListener onRightActionListener,
                                 OnClickListener onSearchClickListener) {
        leftLl.setVisibility(VISIBLE);
        leftIcon.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEdit.setHint(hintText);
        searchEdit.setFocusable(false);
        searchEdit.setClickable(false);
        leftIcon.setImageResource(R.drawable.ic_left);
        leftActionView.setOnClickListener(onLeftListener);
        avatar.setVisibility(GONE);
        this.leftText.setVisibility(GONE);
        leftLl.setVisibility(VISIBLE);
        leftLlText.setVisibility(VISIBLE);
        leftActionView.setVisibility(VISIBLE);
        // The left text goes into leftLlText inside leftLl; the separate leftText view is hidden
        // just above.
        setLeftTvOnly(leftText);
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.VISIBLE);
        rightActionView.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(rightIconResId);
        rightActionView.setOnClickListener(onRightActionListener);

        // This looks up the same view held in searchLayout, so a tap anywhere in the search area
        // also goes to onSearchClickListener.
        findViewById(R.id.search_layout).setOnClickListener(onSearchClickListener);
        searchEdit.setOnClickListener(onSearchClickListener);
    }

    public boolean isLeftIconVisible() {
        return leftIcon.getVisibility() == View.VISIBLE;
    }

    public boolean isRightIconVisible() {
        return rightIcon.getVisibility() == View.VISIBLE;
    }

    public boolean isRightTextVisible() {
        return rightText.getVisibility() == View.VISIBLE;
    }

    public ImageView getLeftIconIv() {
        return leftIcon;
    }

    /**
     * Returns the same text as getLeftText: both read leftLlText, which setLeftTvOnly writes.
     */
    public String getLeftIconText() {
        return leftLlText.getText().toString();
    }

    public String getLeftText() {
        return leftLlText.getText().toString();
    }

    public View getRightActionView() {
        return rightActionView;
    }

    public ImageView getRightIconIv() {
        return rightIcon;
    }

    public TextView getRightTitle() {
        return rightText;
    }

    public View getRightV() {
        return rightActionContainer;
    }

    public TextView getTitle() {
        return titleView;
    }

    public ImageView getTitleIcon() {
        return titleIcon;
    }

    /**
     * The listener is attached to the whole left action area, not just the icon. Any avatar is
     * hidden, because the avatar and the left icon are treated as exclusive here.
     */
    public void setLeftIcon(int left, OnClickListener onLeftListener) {
        leftIcon.setVisibility(View.VISIBLE);
        leftActionView.setVisibility(View.VISIBLE);
        avatar.setVisibility(GONE);
        Util.setOnClickListener(leftActionView, onLeftListener);
        leftIcon.setImageResource(left);
    }

    /**
     * Switches the left slot from icon to text: the icon, avatar and plain leftText are hidden,
     * and the label is shown inside leftLl.
     */
    public void setLeftText(String leftContent, OnClickListener onLeftListener) {
        leftIcon.setVisibility(View.GONE);
        avatar.setVisibility(GONE);
        leftText.setVisibility(View.GONE);
        leftLl.setVisibility(VISIBLE);
        leftLlText.setVisibility(View.VISIBLE);
        leftActionView.setVisibility(VISIBLE);
        Util.setOnClickListener(leftActionView, onLeftListener);
        setLeftTvOnly(leftContent);
    }

    public void setRightIcon(int right, OnClickListener onRightActionListener) {
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.VISIBLE);
        rightActionView.setVisibility(View.VISIBLE);
        Util.setOnClickListener(rightActionView, onRightActionListener);
        rightIcon.setImageResource(right);
    }

    /**
     * INVISIBLE keeps the icon's and action area's space in the layout, whereas hideRightText
     * below uses GONE for the icon.
     */
    public void hideRightActions() {
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.INVISIBLE);
        rightActionView.setVisibility(View.INVISIBLE);
    }

    public void setRightIconWithPadding(int right, OnClickListener onRightActionListener) {
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.VISIBLE);
        rightActionView.setVisibility(View.VISIBLE);
        // setPadding takes pixels, so this is 20 px on every side. Nothing in this class resets
        // it, so the padding stays through later setRightIcon calls.
        rightIcon.setPadding(20, 20, 20, 20);
        Util.setOnClickListener(rightActionView, onRightActionListener);
        rightIcon.setImageResource(right);
    }

    /**
     * Shows invoiceRightText in place of rightText and rightIcon, using the right action area for
     * clicks. No other method here hides invoiceRightText, so it stays visible after switching the
     * right slot to another mode.
     */
    public void setRightInvoiceText(int title, OnClickListener onRightActionListener) {
        invoiceRightText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        rightActionView.setVisibility(View.VISIBLE);
        invoiceRightText.setText(title);
        Util.setOnClickListener(rightActionView, onRightActionListener);
    }

    /**
     * Resolves the string resource and defers to setRightText.
     */
    public void setRightTextRes(int title, OnClickListener onRightActionListener) {
        setRightText(getResources().getString(title), onRightActionListener);
    }

    /**
     * Shows text instead of the icon on the right. The listener goes on the whole right action
     * area, so the text and its surrounding padding respond to taps.
     */
    public void setRightText(CharSequence title, OnClickListener onRightActionListener) {
        rightText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        rightActionView.setVisibility(View.VISIBLE);
        Util.setOnClickListener(rightActionView, onRightActionListener);
        rightText.setText(title);
    }

    /**
     * Unlike hideRightActions, the icon is GONE here, while the action area is kept INVISIBLE so
     * it still holds its place.
     */
    public void hideRightText() {
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        rightActionView.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets up the search mode with a back arrow whose listener is on leftIcon itself. The leftLl
     * area holding leftTitle (such as a city label) opens search instead. The box here stays
     * focusable, and the clear-button watcher is attached.
     */
    public void setSearchToolbarWithBack(String leftTitle, OnClickListener onLeftActionListner, OnClickListener gotoSearchListner, CharSequence cityName) {
        leftLl.setVisibility(VISIBLE);
        leftIcon.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setHint(cityName);
        Util.setOnClickListener(leftIcon, onLeftActionListner);
        leftIcon.setImageResource(R.drawable.ic_left);
        avatar.setVisibility(GONE);
        leftText.setVisibility(GONE);
        leftLl.setVisibility(VISIBLE);
        leftLlText.setVisibility(VISIBLE);
        leftActionView.setVisibility(VISIBLE);
        Util.setOnClickListener(leftLl, gotoSearchListner);
        setLeftTvOnly(leftTitle);
    }

    /**
     * setTitleWithClick hides both side action areas via setTitle. Passing true for
     * supportSearchView then hides the title layout it just filled and shows the search box and
     * right icon instead.
     */
    public void setTitleWithSearch(int title, boolean supportSearchView, OnClickListener onClickListener) {
        setTitleWithClick(title, onClickListener);
        Util.setOnClickListener(searchBtn, onClickListener);
        setSupportSearchView(supportSearchView);
    }

    /**
     * Hides the right slot, shows the avatar and registers this toolbar with EventBusManager on
     * each call.
     */
    public void showAvatar() {
        rightActionView.setVisibility(GONE);
        rightText.setVisibility(GONE);
        avatar.setVisibility(VISIBLE);
        EventBusManager.getInstance().register(this);
    }

    public void setAvatorClickListener(OnClickListener onClickListener) {
        avatar.setOnClickListener(onClickListener);
    }

    public void setBackgroundAlpha(float alpha) {
        // View.setAlpha exists only from API 11 (Honeycomb), so on older versions the background
        // keeps its alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            background.setAlpha(alpha);
        }
    }

    /**
     * 设置左边专用
     *
     * @param name
     */
    public void setLeftTvOnly(String name) {
        leftLlText.setText(name);
    }

    public void setRightClickListener(OnClickListener o) {
        Util.setOnClickListener(rightActionView, o);
    }

    public void setSearchViewKey(String searchKey) {
        searchEdit.setText(searchKey);
    }

    public void setSupportAdvanceSearch(OnClickListener gotoSearchListner) {
        findViewById(R.id.search_layout).setOnClickListener(gotoSearchListner);
        searchEdit.setOnClickListener(gotoSearchListner);
        searchEdit.setFocusable(false);
    }

    public void setSupportBack(OnClickListener onLeftActionListner) {
        setLeftIcon(R.drawable.ic_left, onLeftActionListner);
    }

    /**
     * Passing false hides only the icon and leaves leftActionView visible, so its click area stays
     * active.
     */
    public void setSupportLeftIcon(boolean supportBack) {
        if (supportBack) {
            leftIcon.setVisibility(View.VISIBLE);
            leftActionView.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * As with the left side, false hides only the icon and leaves rightActionView visible and
     * clickable.
     */
    public void setSupportRightIcon(boolean supportRightAction) {
        if (supportRightAction) {
            rightIcon.setVisibility(View.VISIBLE);
            rightActionView.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    public void setSupportRightText(boolean supportRightText) {
        if (supportRightText) {
            rightText.setVisibility(View.VISIBLE);
            rightActionView.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    /**
     * False restores the title layout and hides the right icon. True swaps in the search box and
     * right icon, and adds the clear-button watcher.
     */
    public void setSupportSearchView(boolean supportSearchView) {
        if (!supportSearchView) {
            titleLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            searchEdit.addTextChangedListener(searchTextWatcher);
        }
    }

    public void setTitle(int title) {
        setTitle(getResources().getString(title));

    }

    /**
     * 设置中间文字
     *
     * @param title
     */
    public void setTitle(CharSequence title) {
        // Hides both side action areas, so call it before setLeftIcon, setRightText and the like,
        // or their areas end up GONE again.
        titleView.setText(title);
        leftActionView.setVisibility(View.GONE);
        rightActionView.setVisibility(View.GONE);
    }

    /**
     * 设置中间没有图片相应
     *
     * @param title
     */
    public void setTitleNoRightIcon(CharSequence title) {
        // Unlike setTitle, this leaves the left and right action areas as they are.
        titleView.setText(title);

    }

    /**
     * Behaves the same as setTitle(CharSequence), including hiding both side action areas.
     */
    public void setTitleStr(String title) {
        titleView.setText(title);
        leftActionView.setVisibility(View.GONE);
        rightActionView.setVisibility(View.GONE);
    }

    public void setTitleWithClick(int title, OnClickListener onClickListener) {
        // The listener goes on the title text only; a title icon gets its own listener through
        // setTitleIcon.
        setTitle(getResources().getString(title));
        Util.setOnClickListener(titleView, onClickListener);
    }

    /**
     * 设置toobar颜色
     */
    public void setToolBarColor(int type) {
        // Type 0 and any unlisted value change nothing, and type 1 recolors only the background.
        // Changes made by type 2 are not undone by a later call with 0 or 1.
        switch (type) {
            case 0:
                break;
            case 1:
                background.setBackgroundResource(R.color.persional_color);
                break;
            case 2:
                background.setBackgroundResource(R.color.viewbgWhiteC9);
                titleView.setTextColor(getResources().getColor(R.color.persional_color));
                rightText.setTextColor(getResources().getColor(R.color.persional_color));
                // This replaces the back icon image; a later setLeftIcon or setSupportBack call
                // overrides it.
                leftIcon.setImageResource(R.drawable.refund_left);
                break;
        }
    }

    /**
     * One listener serves both the icon and the title text, so tapping either runs it.
     */
    public void setTitleIcon(int right, OnClickListener onRightActionListener) {
        titleIcon.setVisibility(View.VISIBLE);
        Util.setOnClickListener(titleIcon, onRightActionListener);
        Util.setOnClickListener(titleView, onRightActionListener);
        titleIcon.setImageResource(right);
    }

    /**
     * With false the listener already on the button is kept, but the watcher keeps the button
     * GONE, so it can't be tapped.
     */
    public void setRemoveSearchListener(boolean supportCloseSearch, OnClickListener onCloseSearchListener) {
        searchEnabled = supportCloseSearch;
        if (supportCloseSearch) {
            removeSearchBtn.setOnClickListener(onCloseSearchListener);
        }
    }

    public void setToolbarCityName(CharSequence cityName) {
        searchEdit.setHint(cityName);
    }

    public void setToolbarRightListener(OnClickListener onClickListener) {
        Util.setOnClickListener(rightText, onClickListener);
    }

    /**
     * Takes a color value rather than a resource id, unlike the cases in setToolBarColor.
     */
    public void setToolbarWSColor(int color) {
        background.setBackgroundColor(color);
    }
}

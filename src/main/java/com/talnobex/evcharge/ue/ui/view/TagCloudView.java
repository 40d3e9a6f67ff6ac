/*
 * Shows charge types as one horizontal row of labels. setTags replaces all children with one
 * inflated TextView per ChargeType. The first label is green and shows the fee count, and the rest
 * show the total count, with every label tagged TAG_SELECTED. onMeasure measures the children and
 * then positions them itself, because onLayout is empty. The measured width is the sum of the
 * tagged widths plus spacing, and the height comes straight from the parent's spec.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.ChargeType;

import java.util.List;

public class TagCloudView extends ViewGroup {

    private List<ChargeType> tags;
    /**
     * Set from tcvSpacing, or DEFAULT_SPACING, which is taken as 8 raw pixels.
     */
    private int spacing;
    private int widthSize;
    private int heightSize;
    private int itemLayoutId;
    private LayoutInflater inflater;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        // defStyleAttr is passed both as the default style attribute and as the default style
        // resource.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyleAttr, defStyleAttr);
        spacing = ta.getDimensionPixelSize(R.styleable.TagCloudView_tcvSpacing, DEFAULT_SPACING);
        itemLayoutId = ta.getResourceId(R.styleable.TagCloudView_tcvItemLayout, DEFAULT_ITEM_LAYOUT);
        ta.recycle();
    }

    private static final int TAG_SELECTED = 1;
    private static final String TAG = TagCloudView.class.getSimpleName();
    private static final int DEFAULT_SPACING = 8;
    private static final int DEFAULT_ITEM_LAYOUT = R.layout.item_tag;

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Children are positioned here because onLayout does nothing. This step relies on
        // heightSize, which was just read.
        layoutChildren();
        setMeasuredDimension(getTextTotalWidth(), heightSize);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    // lays the tagged children out in one row, vertically centred
    private void layoutChildren() {
        int childCount = getChildCount();
        int left = 0;
        int top;
        int screenH = heightSize;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth(), height = child.getMeasuredHeight();
            // The child is centred vertically in heightSize, and a child taller than the view gets
            // a negative top.
            top = (screenH - height) / 2;
            // left tracks a running edge. With spacing 8 and widths 100 and 80, child 0 gets left
            // 100 and spans 8..108, and child 1 gets left 188 and spans 116..196.
            if (i == 0) {
                left += width;
            } else {
                left = left + width + spacing;
            }
            // Children without the tag still advance left but are never laid out.
            if (child.getTag() != null && ((int) child.getTag()) == TAG_SELECTED) {
                child.layout(left - width + spacing, top, left + spacing, top + height);
            }
        }
    }

    /**
     * Adds width plus spacing for each tagged child, then one more spacing. Widths 100 and 80 with
     * spacing 8 give 108 + 88 + 8 = 204, which is the last right edge of 196 plus 8. With no
     * children the width is 0.
     */
    private int getTextTotalWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && ((int) child.getTag()) == TAG_SELECTED) {
                int width = child.getMeasuredWidth();
                left = left + width + spacing;
            }
        }
        left += spacing;
        return left;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A null or empty list just leaves the view empty.
     */
    public void setTags(List<ChargeType> tagList) {
        this.tags = tagList;
        removeAllViews();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                ChargeType tag = tags.get(i);
                TextView tv = (TextView) inflater.inflate(itemLayoutId, null);
                if (i == 0) {
                    tv.setBackgroundResource(R.drawable.green_item_bg);
                    tv.setTextColor(ContextCompat.getColor(getContext(),R.color.viewbgGreen));
                    // Only the first label shows getFeeCount, and all others show getTotalCount.
                    tv.setText(tag.getChargeTypeName() + " "+ tag.getFeeCount());
                } else {
                    tv.setBackgroundResource(R.drawable.white_sel_bg);
                    tv.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorBlue));
                    tv.setText(tag.getChargeTypeName() + " "+ tag.getTotalCount());
                }
                tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setGravity(Gravity.CENTER);
                tv.setTag(TAG_SELECTED);
                addView(tv);
            }
        }
        postInvalidate();
    }
}

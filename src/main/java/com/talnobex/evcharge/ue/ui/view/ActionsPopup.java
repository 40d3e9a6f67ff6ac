/*
 * Builds a bottom popup with one text row per action string resource, each row preceded by a
 * divider, plus a closing divider and a cancel view from the inflated layout. The constructor
 * builds everything at once: it inflates the layout, creates the PopupWindow, adds the rows and
 * wires the cancel view. toggle shows the popup and dims the host window to half alpha. Every
 * dismissal (row click, cancel, outside touch, back key or toggle) goes through dismissListener,
 * which restores full alpha. A row click reports its position and resource id to the listener
 * before dismissing.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;

import java.util.ArrayList;

public class ActionsPopup {
    private Activity activity;
    /**
     * Each entry is passed to TextView.setText(int), so each must be a string resource id.
     */
    private ArrayList<Integer> actions;
    private PopupWindow popupWindow;
    private View contentView;
    private TextView cancelView;
    private LinearLayout actionsContainer;
    /**
     * Rows are kept in the same order as actions, so the index used by setActionVisibility matches
     * the position reported to the listener.
     */
    private ArrayList<TextView> actionViews = new ArrayList<>();

    public interface OnActionClickListener {
        void onActionClick(int position, int action);
    }

    private OnActionClickListener listener;

    public ActionsPopup(@NonNull Activity activity,
                        @NonNull ArrayList<Integer> actions,
                        @NonNull OnActionClickListener onActionClickListener) {
        this.actions = actions;
        this.activity = activity;
        this.listener = onActionClickListener;
        initView();
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while the popup shows and 1 once it is
     * dismissed.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The padding goes on top and bottom only, and the selector background gives press feedback on
     * the white row.
     */
    private TextView createActionView(int action, int padding) {
        int textColor = ContextCompat.getColor(activity, R.color.textColorBlackC10);
        TextView textView = new TextView(activity);
        textView.setTextColor(textColor);
        textView.setText(action);
        textView.setGravity(Gravity.CENTER);

        textView.setPadding(0, padding, 0, padding);
        textView.setBackgroundResource(R.drawable.view_white_rect_selector);
        return textView;
    }

    @NonNull
    private View createDivider() {
        View divider = new View(activity);
        divider.setBackgroundResource(R.color.lineGreyC14);
        return divider;
    }

    /**
     * A null or empty list adds nothing, not even the closing divider. With 3 actions the
     * container gets divider, row, divider, row, divider, row, divider, which is 7 children.
     */
    private void addActions() {
        if (actions == null || actions.isEmpty()) {
            return;
        }
        // Dimension resources come back as float pixels and are truncated to int here.
        int padding = (int) activity.getResources().getDimension(R.dimen.y30);
        int dividerH = (int) activity.getResources().getDimension(R.dimen.y2);
        LinearLayout.LayoutParams actionParams
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , dividerH);
        int size = actions.size();
        for (int i = 0; i < size; i++) {
            // actionId is captured for the click report, while the position comes from the tag
            // holding the loop index.
            final int actionId = actions.get(i);
            View divider1 = createDivider();
            TextView actionView = createActionView(actionId, padding);
            actionView.setTag(i);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    listener.onActionClick(position, actionId);
                    // The dismiss runs after the listener returns, and it triggers
                    // dismissListener, which restores the window alpha.
                    popupWindow.dismiss();
                }
            });
            actionsContainer.addView(divider1, dividerParams);
            actionsContainer.addView(actionView, actionParams);
            actionViews.add(actionView);
        }
        View divider1 = createDivider();
        actionsContainer.addView(divider1, dividerParams);
    }

    private void initView() {
        // The layout is inflated with a null parent, so the PopupWindow's MATCH_PARENT x
        // WRAP_CONTENT size governs the content.
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_actions_view, null);
        cancelView = contentView.findViewById(R.id.cancle);
        actionsContainer = contentView.findViewById(R.id.actionsContainer);
        popupWindow = new PopupWindow(contentView,
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a background drawable lets outside taps and the back key dismiss
        // the popup, and each such dismissal also runs dismissListener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(dismissListener);
        addActions();

        setCancelListener();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView registers it.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    private void setCancelListener() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * position indexes actionViews, so an index outside 0..size-1 throws
     * IndexOutOfBoundsException. Hiding a row leaves its divider in place.
     */
    public void setActionVisibility(int position, int visibility) {
        actionViews.get(position).setVisibility(visibility);
    }

    /**
     * With Gravity.BOTTOM and 0,0 offsets the popup sits at the bottom of the window that view
     * belongs to. The window is dimmed only after showing.
     */
    public void toggle(View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(view,
                    Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
        }
    }
}

/*
 * Bottom popup menu whose rows come from a list of string resource ids. The constructor inflates
 * the layout, wraps it in a full-width focusable PopupWindow and adds one clickable row per id
 * between divider lines. showAtBottom toggles the menu and dims the host window to half opacity.
 * Any dismissal, whether by a row click, the cancel view or otherwise, runs the dismiss listener,
 * which restores full opacity. A row click reports its index and resource id to the caller's
 * listener.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;

import java.util.ArrayList;

/**
 * 功能：底部功能弹出菜单
 */

public class ActionsView {
  private PopupWindow popupWindow;
  private View contentWindows;
  private LinearLayout actionContainer;
  private TextView tvCancle;

  private ArrayList<Integer> actions;
  /**
   * Rows are kept in the same order as actions, so an index here matches the position given to the
   * listener and to showAction.
   */
  private ArrayList<TextView> actionViews = new ArrayList<>();
  private Activity activity;
  private OnActionClickListener onActionClickListener;

  public interface OnActionClickListener {
    void onActionClick(int position, int action);
  }

  public ActionsView(Activity activity, ArrayList<Integer> actions,
                     OnActionClickListener onActionClickListener) {

    this.actions = actions;
    this.activity = activity;
    this.onActionClickListener = onActionClickListener;
    // dismissListener is already set at this point because field initialisers run before the
    // constructor body.
    initiPopuWindow();
  }

  /**
   * 初始化弹出窗口
   */
  private void initiPopuWindow() {
    contentWindows = LayoutInflater.from(activity).inflate(R.layout.view_actions_view, null);
    tvCancle = contentWindows.findViewById(R.id.cancle);
    actionContainer = contentWindows.findViewById(R.id.actionsContainer);
    popupWindow = new PopupWindow(contentWindows, LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true); // 取得焦点
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOnDismissListener(dismissListener);
    initiActionsView();
    setupCanle();
  }

  private void setupCanle() {
    tvCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
      }
    });
  }

  public void showAction(int position, int visibaility) {
    // position must be below the number of actions; with null or no actions, any call throws
    // IndexOutOfBoundsException.
    actionViews.get(position).setVisibility(visibaility);
  }

  /**
   * 在底部显示
   */
  public void showAtBottom(View locateView) {
    // A second call while the menu is visible closes it instead of showing it again.
    if (popupWindow.isShowing()) {
      popupWindow.dismiss();
    } else {
      popupWindow.showAtLocation(locateView, Gravity.BOTTOM, 0, 0);
      backgroundAlpha(0.5f);
    }
  }

  /**
   * 设置窗口背景透明度
   *
   * @param bgAlpha
   */
  private void backgroundAlpha(float bgAlpha) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    /** 0.0-1.0 */
    lp.alpha = bgAlpha;
    activity.getWindow().setAttributes(lp);

  }

  private void initiActionsView() {
    if (actions == null || actions.isEmpty()) {
      return;
    }
    int textPadding = (int) activity.getResources().getDimension(R.dimen.y30);
    int textDividerHeight = (int) activity.getResources().getDimension(R.dimen.y2);

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
        .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams dparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
        .MATCH_PARENT, textDividerHeight);
    int size = actions.size();
    // Each pass adds a divider and then a row, and one closing divider follows the loop, so three
    // actions give seven children.
    for (int i = 0; i < size; i++) {
      final int action = actions.get(i);

      View dividerView = getLineView();
      TextView actionView = getActionView(action, textPadding);
      // The index is kept as the tag and read back on click, while the final local action gives
      // each listener its own id.
      actionView.setTag(i);
      actionView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          int position = (int) v.getTag();
          onActionClickListener.onActionClick(position, action);
          // The callback runs before dismissal, so the background is restored only after the
          // caller has handled the click.
          popupWindow.dismiss();
        }
      });
      actionContainer.addView(dividerView, dparams);
      actionContainer.addView(actionView, params);
      actionViews.add(actionView);
    }
    actionContainer.addView(getLineView(), dparams);
  }

  private View getLineView() {
    View lienView = new View(activity);
    lienView.setBackgroundResource(R.color.lineGreyC14);
    return lienView;
  }

  private TextView getActionView(int actionResID, int textPadding) {
    int textColor = ContextCompat.getColor(activity, R.color.textColorBlackC10);
    TextView actionView = new TextView(activity);
    actionView.setTextColor(textColor);
    // setText(int) looks the value up as a string resource, so each action must be a valid string
    // id.
    actionView.setText(actionResID);
    actionView.setGravity(Gravity.CENTER);
    actionView.setPadding(0, textPadding, 0, textPadding);
    actionView.setBackgroundResource(R.drawable.view_white_rect_selector);
    return actionView;
  }

  /**
   * 添加监听事件
   */
  private OnDismissListener dismissListener = new OnDismissListener() {

    @Override
    public void onDismiss() {
      backgroundAlpha(1f);
    }
  };
}

/*
 * A list adapter that shows collection items, each as a row with a group name and an address, and
 * asks the user to confirm before a delete is reported. Each row has a left pane that fills the
 * row and a right pane whose width comes from the constructor. The list and the inflating context
 * (mList, mContext) come from ListViewAdapter. Tapping a row's delete icon opens a confirmation
 * dialog. Only when the user confirms does the adapter call the registered delete listener with
 * the tapped view and the row position.
 */
package com.talnobex.evcharge.ue.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.UserInfoCollectionInfoItem;

public class SwipeAdapter extends ListViewAdapter<UserInfoCollectionInfoItem> {
	//这里管理数据的操作流程就和ListViewAdapter一样，这里主要分析点击事件
	private int mRightWidth = 0;
	/**
	 * Holds the most recently tapped delete icon so that the dialog's confirm callback can pass it
	 * on. Every tap overwrites it.
	 */
	private View view;

	/**
	 * The constructor's context, kept for building the confirmation AlertDialog.
	 */
	private Context Ctx;

	/**
	 * rightWidth becomes the right pane's LayoutParams width, so it is in pixels, not dp.
	 */
	public SwipeAdapter(Context context, int rightWidth ) {
		super(context);
		mRightWidth = rightWidth;
		Ctx = context;
	}

	@Override
	public void setListView(ListView listView) {
		super.setListView(listView);
	}

	/**item里面有很多个控件，在这里处理这些控件的点击和界面显示*/
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when there is no recycled row. The child views are looked up once, cached
		// in a ViewHolder and stored as the row's tag, and a recycled row gets its holder back
		// from that tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_personalinfo_collect_item, parent, false);
			holder = new ViewHolder();
			holder.item_left = (RelativeLayout) convertView
					.findViewById(R.id.item_left);
			holder.item_right = (LinearLayout) convertView
					.findViewById(R.id.item_right);
			holder.group_address = (TextView) convertView
					.findViewById(R.id.group_address);
			holder.group_name = (TextView) convertView
					.findViewById(R.id.group_name);
			holder.delete_icon = (TextView) convertView.findViewById(R.id.delete_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置item中左右两个布局的宽和高：左边布局填满父布局，右边布局宽度为mRightWidth
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Layout params are set on every bind, not only at inflation, so a recycled row also gets
		// the current mRightWidth.
		holder.item_left.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_right.setLayoutParams(lp2);

		// position indexes mList directly, so it must lie within the list's current size.
		UserInfoCollectionInfoItem collectionInfoItem = mList.get(position);
		holder.group_address.setText(collectionInfoItem.getAddress());
		holder.group_name.setText(collectionInfoItem.getGroupName());

		// 这里给删除按钮设置监听事件，确认后回调删除监听
		holder.delete_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view = v;
				AlertDialog.Builder builder = new AlertDialog.Builder(Ctx);
				builder.setTitle("提示");
				builder.setMessage("确定要删除吗？");
				builder.setPositiveButton("确定\t", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// If no delete listener is registered, confirming only closes the dialog
						// and nothing else happens.
						if (mDeleteListener != null) {
							mDeleteListener.onRightDeleteItemClick(view, position);
						}
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();

			}
		});

		return convertView;
	}

	/**
	 * Caches the five child views of one row so that getView skips findViewById on reuse.
	 */
	private class ViewHolder  {
		// 一些初始化的布局和组件
		RelativeLayout item_left;
		LinearLayout item_right;
		TextView group_name;
		TextView group_address;
		TextView delete_icon;
	}

	// 公开外面获取的接口
	public void setOnRightTimeItemClickListener(onRightTimeItemClickListener l) {
		mTimeListener = l;
	}

	public void setOnRightAddressItemClickListener(onRightAddressItemClickListener l) {
		mAddressListener = l;
	}

	/**
	 * This delete listener is the one the confirmation dialog calls; passing null turns that
	 * callback off.
	 */
	public void setOnRighDeleteItemClickListener(onRightDeleteItemClickListener l) {
		mDeleteListener = l;
	}

	// 定时
	private onRightTimeItemClickListener mTimeListener = null;

	// 设备联动
	private onRightAddressItemClickListener mAddressListener = null;

	// 删除
	private onRightDeleteItemClickListener mDeleteListener = null;


	public interface onRightTimeItemClickListener {
		void onRightTimeItemClick(View v, int position);
	}

	public interface onRightAddressItemClickListener {
		void onRightAddressItemClick(View v, int position);
	}

	public interface onRightDeleteItemClickListener {
		/**
		 * Receives the delete icon that was tapped and the adapter position of its row.
		 */
		void onRightDeleteItemClick(View v, int position);
	}
}

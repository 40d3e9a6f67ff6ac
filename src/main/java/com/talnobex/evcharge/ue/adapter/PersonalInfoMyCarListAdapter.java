/*
 * Binds each ElectricPileListBlackListItem in the inherited mList to a row. The row has a
 * full-width left part showing the item's getBlackUser text and a right delete label whose width
 * is fixed at construction. getView inflates a row once, caches its views in a ViewHolder stored
 * as the view tag, and rebinds that holder when the row is reused. Taps on the delete label are
 * passed, with the row position, to the listener given through setOnRighDeleteItemClickListener;
 * until one is set, taps do nothing.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ElectricPileListBlackListItem;

/**
 * 我的爱车列表适配器
 * <p>1.包含代码类：父类(P)ListViewAdapter,(V)View</p>
 * */
public class PersonalInfoMyCarListAdapter  extends ListViewAdapter<ElectricPileListBlackListItem>{
    /**
     * Width applied to the right part's LayoutParams on every bind; LayoutParams widths are in
     * pixels, so a value of 0 leaves the delete part with no width.
     */
    private int mRightWidth = 0;

    public PersonalInfoMyCarListAdapter(Context ctx, int rightWidth) {
        super(ctx);
        mRightWidth = rightWidth;
    }

    /**
     * 设置右侧删除标签点击监听
     */
    public interface onRightDeleteItemClickListener{
        void  onRightDeleteItemClick(View v,int position);
    }
    
    /**
     * Read when the click happens, not when the row is bound, so a listener set after rows are
     * shown still receives their taps.
     */
    private onRightDeleteItemClickListener mDeleteListener = null;

    @Override
    public void setListView(ListView listView) {
        super.setListView(listView);
    }

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
    	
        Log.i("getView","=======================start");
        final ViewHolder holder;
        if( convertView == null  ) {
        	
        	//缓存中无
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_personal_mycar_list_item, parent,false);
            holder = new ViewHolder();
            
            holder.mCarNameTextView = (TextView)convertView.findViewById(R.id.tv_personal_car_list_item_name);
            holder.item_left = (LinearLayout)convertView.findViewById(R.id.ll_personal_car_list_item_left);
            holder.item_right = (LinearLayout)convertView.findViewById(R.id.ll_personal_car_list_item_right);
            holder.delete_icon = (TextView)convertView.findViewById(R.id.tv_personal_car_list_delete_icon);
            
            convertView.setTag(holder);
        } else {
        	
        	//缓存中有
            holder = (ViewHolder) convertView.getTag();
        }

        //左侧铺满，右侧删除设置宽度
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Layout params are rebuilt on every bind, not only at inflation, so a recycled row always
        // gets the current mRightWidth.
        holder.item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(lp2);
        
        //设置数据
        ElectricPileListBlackListItem item = mList.get(position);
        // A null entry leaves the recycled row showing the previous row's name text.
        if(item != null){
        	
        	holder.mCarNameTextView.setText(item.getBlackUser());
        	
        }

        //点击右侧删除标签事件
        holder.delete_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new click listener replaces the old one on each bind, so the captured position
                // is always the row's current one; a view reused from position 2 for position 7
                // reports 7.
                if(mDeleteListener != null){
                	mDeleteListener.onRightDeleteItemClick(v, position);
                }
            }
        });
      

        return convertView;
    }
    
    /**
     * 设置监听器
     * @param listener
     */
    public void setOnRighDeleteItemClickListener(onRightDeleteItemClickListener listener){
    	// Passing null turns delete taps back into no-ops.
    	mDeleteListener = listener;
    }

    /**
     * Kept in the row view's tag so findViewById runs only once per inflated view.
     */
    private class ViewHolder{
    	// 左侧
        private TextView mCarNameTextView;
        // 左侧（布局）
        LinearLayout item_left;
        // 右侧（布局）
        LinearLayout item_right;
        // 右侧（删除）
        TextView delete_icon;
    }
}

/*
 * Caches the views of one grid item in a RecyclerView, looking each up by id once when the holder
 * is built so binding code reads public fields instead of searching again.
 */
package com.talnobex.evcharge.ue.editHome.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;

public class MenuRecyclerGridHolder extends RecyclerView.ViewHolder {


    public TextView tv_name;
    public ImageView iv_icon;
    public TextView addIcon;
    public RelativeLayout itemGrid;
    public ImageView ivFlagUnread;
    public ImageView ivFlagUnread1;

    /**
     * findViewById returns null for an id absent from itemView's layout, leaving that field null.
     */
    public MenuRecyclerGridHolder(View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.desc);
        iv_icon = itemView.findViewById(R.id.pic);
        addIcon = itemView.findViewById(R.id.add);
        itemGrid = itemView.findViewById(R.id.item_grid);
        ivFlagUnread = itemView.findViewById(R.id.iv_flag_unread);
        ivFlagUnread1 = itemView.findViewById(R.id.iv_flag_unread1);
    }
}

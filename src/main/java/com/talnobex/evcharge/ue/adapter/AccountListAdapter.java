/*
 * Binds saved accounts to list rows and shows each account string in one TextView; the item list
 * and context come from the ListViewAdapter base.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.UserAccount;

/**
 *
 * 已保存账号列表适配器
 */
public class AccountListAdapter extends ListViewAdapter<UserAccount> {

    public AccountListAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setListView(ListView listView) {
        super.setListView(listView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the ViewHolder kept in its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_account_item, parent, false);
            holder = new ViewHolder();
            holder.accountText = (TextView) convertView.findViewById(R.id.account_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserAccount item = mList.get(position);
        if(item != null){
            holder.accountText.setText(item.getAccount());
        }
        return convertView;
    }

    private class ViewHolder {
        TextView accountText;
    }
}

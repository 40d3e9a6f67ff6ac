/*
 * Dialog that lists a pile's charging guns so the user can pick one. The constructor inflates the
 * caller's layout, which must contain title_tv, ok_input_btn, cancel_input_btn and sel_list_view.
 * It fills a PileGunAdapter with the items and marks the first row as selected. A row tap updates
 * both selectedIndex and the adapter highlight, and getSelectedGunNumber reads the gun number of
 * that row. getData and setData hold an object for the caller that the dialog itself never reads.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.PileGunInfoItem;
import com.talnobex.evcharge.ue.adapter.PileGunAdapter;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

public class PileGunSelectDialog extends SelectDialogBase {

    private TextView titleView;
    private ListView listView;
    private int selectedIndex;
    private PileGunAdapter adapter;
    private Object data;
    private Context context;
    private Button okButton;
    private Button cancelButton;


    /**
     * A null listener is simply not attached, so that button does nothing of its own when tapped.
     */
    public PileGunSelectDialog(Context context, int layoutResourceId, View.OnClickListener okListener, View.OnClickListener cancelListener, ArrayList<PileGunInfoItem> items) {
        super(context, R.style.dialog);

        this.context = context;

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(layoutResourceId, null);

        titleView = contentView.findViewById(R.id.title_tv);
        okButton = contentView.findViewById(R.id.ok_input_btn);
        cancelButton = contentView.findViewById(R.id.cancel_input_btn);
        listView = contentView.findViewById(R.id.sel_list_view);

        if (cancelListener != null) {
            ViewUtils.setClickListener(cancelButton, cancelListener);
        }

        if (okListener != null) {
            ViewUtils.setClickListener(okButton, okListener);
        }

        titleView.setText(R.string.sel_pile_gun_text);

        adapter = new PileGunAdapter(context);
        adapter.setItems(items);
        listView.setAdapter(adapter);
        // Highlights row 0 to match selectedIndex's default of 0, so confirming without tapping
        // any row picks the first gun.
        adapter.setSelectedPosition(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index and the highlight are updated together so that what the user sees
                // always agrees with what getSelectedGunNumber returns.
                selectedIndex = position;
                adapter.setSelectedPosition(position);
            }
        });

        super.setContentView(contentView);
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public String getSelectedGunNumber() {
        // Looks up the adapter row at selectedIndex. That is 0 until a row is tapped, and after a
        // tap it is the tapped position.
        return ((PileGunInfoItem) adapter.getItem(selectedIndex)).getGunNum();
    }


    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }


}

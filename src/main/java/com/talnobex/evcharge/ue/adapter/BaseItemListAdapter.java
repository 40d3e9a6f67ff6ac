/*
 * Abstract list adapter that keeps an ArrayList of items for subclasses to draw in getView, along
 * with a shared inflater, a context and optional values that callers set: a total count, a current
 * position, the host ListView and extra JSON. Replacing the list through setItems triggers a
 * redraw, and both the count and the item lookup accept a null list.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseItemListAdapter<T> extends BaseAdapter {
	
	protected LayoutInflater inflater;
	protected Context context;
	protected ArrayList<T> items;
	protected int totalCount = -1;
	protected int currentPosition = 0;
	protected ListView listView;
	protected JSONObject extraJson = null;

	public BaseItemListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public ArrayList<T> getItems() {
		return items;
	}

	public ListView getListView() {
		return listView;
	}

	public void setCurrentPosition(int currentSelectedPosition) {
		this.currentPosition = currentSelectedPosition;
	}
	
	//重新设置一下adapter数据，并刷新
	public void setItems(ArrayList<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Copies the array one element at a time into a new list sized to its length, then goes
	 * through setItems so the view redraws; a null array throws.
	 */
	public void setItemsArray(T[] array){
		ArrayList<T> list=new ArrayList<T>(array.length);
		for(T item:array){
			list.add(item);
		}
		setItems(list);
	}
	
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * A null argument is ignored, so the previously set JSON stays in place.
	 */
	public void setExtraJson(JSONObject extraJson) {
		if (extraJson != null) {
			this.extraJson = extraJson;
		}
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

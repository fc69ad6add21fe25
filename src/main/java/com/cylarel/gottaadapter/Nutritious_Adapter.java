/*
 * Shows a plain text list with one string per row, taken from the list given to the constructor.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylarel.gottahaveit.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class Nutritious_Adapter extends BaseAdapter {
	Activity mContext;
	/**
	 * Holds only the TextView of the row built most recently, because each getView call replaces
	 * it.
	 */
	TextView head;
	ArrayList<String> nutritious_Array = new ArrayList<String>();
	public Nutritious_Adapter(Activity context,
			ArrayList<String> nutritious_Array2) {
		mContext=context;
		nutritious_Array=nutritious_Array2;
	}

	@Override
	public int getCount() {

		return nutritious_Array.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call with no parent; the recycled view, passed in here as
		// view, is ignored.
		View v = mContext.getLayoutInflater().inflate(
				R.layout.nutritious_adapter, null);
		head = (TextView) v.findViewById(R.id.nutritiousadapter_text);
		head.setText(nutritious_Array.get(position));

		return v;
	}
}

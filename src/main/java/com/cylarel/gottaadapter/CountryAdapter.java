/*
 * Adapts a list of country names to a list view, inflating one TextView row per position. The list
 * passed in is held by reference, so later changes to it show after notifyDataSetChanged.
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

/**
 * Lists the country names, one text row each. Profile_Activity handles the row clicks.
 */
public class CountryAdapter extends BaseAdapter {

	Activity mContext;
	ArrayList<String> country_Name = new ArrayList<String>();
	public CountryAdapter(Activity context, ArrayList<String> country_Name2) {
		mContext=context;
		country_Name=country_Name2;
	}

	@Override
	public int getCount() {

		return country_Name.size();
	}

	@Override
	public Object getItem(int position) {

		return country_Name.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored. The layout's root must
		// be a TextView, or this cast fails.
		TextView name = (TextView) mContext.getLayoutInflater().inflate(
				R.layout.autotext_layout, parent, false);
		name.setText(country_Name.get(position));
		return name;
	}

}

/*
 * Each row's checkbox is set from the shared selected index on every getView. A click updates that
 * index and calls notifyDataSetChanged, which redraws all rows, so a previously checked box
 * clears.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.gottahaveit.R;

import java.util.ArrayList;

/**
 * Lists the genders, one checkbox per row. At most one row is checked. Its index is kept in
 * Commonclass.genderselected_position (-1 means none) and its text in
 * Commonclass.genderselected_string, which Profile_Activity reads when the user confirms.
 */
public class Genderadapter extends BaseAdapter {

	Activity mContext;
	ArrayList<String> gender_Name = new ArrayList<String>();
	public Genderadapter(Activity context, ArrayList<String> gender_Name2) {
		mContext=context;
		gender_Name=gender_Name2;
	}

	@Override
	public int getCount() {

		return gender_Name.size();
	}

	@Override
	public Object getItem(int position) {

		// getItem and getItemId return null and 0, so callers read names from the list they passed
		// in.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = mContext.getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.size_adapter, parent, false);
		TextView name= (TextView) view.findViewById(R.id.sizeadapter_text);
		CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox_size);
		name.setText(gender_Name.get(position).toString());
		// With the index at -1 no position matches, so every box shows unchecked.
		cb.setChecked(Commonclass.genderselected_position == position);

		cb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkbox has already toggled by the time onClick runs, so isChecked gives
				// the new state. Unchecking sets the index to -1 but leaves genderselected_string
				// holding the old text.
				if (((CheckBox) v).isChecked()) {
					Commonclass.genderselected_position = position;
					Commonclass.genderselected_string = gender_Name.get(position);
				} else {
					Commonclass.genderselected_position = -1;
				}
				notifyDataSetChanged();
			}
		});
		return view;
	}

}

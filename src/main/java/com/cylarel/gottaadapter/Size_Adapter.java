/*
 * Shows a checkbox list of size names in which at most one row is checked, with the choice kept in
 * static Commonclass fields. Each getView call inflates a new row and checks it only when its
 * position equals Commonclass.selected_position. A click stores that position and the matching
 * entry of Commonclass.size_ID in Commonclass.size_Id, then redraws every row.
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

public class Size_Adapter extends BaseAdapter {

	Activity mContext;
	ArrayList<String> size_Name = new ArrayList<String>();

	public Size_Adapter(Activity context, ArrayList<String> sizename) {
		mContext = context;
		size_Name = sizename;
	}

	@Override
	public int getCount() {

		// Commonclass.size_ID must have at least this many entries, or checking a later row fails
		// in get.
		return size_Name.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = mContext.getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.size_adapter, parent, false);
		TextView name = (TextView) view.findViewById(R.id.sizeadapter_text);
		CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox_size);
		cb.setChecked(false);
		name.setText(size_Name.get(position).toString());

		// The checked state comes from the shared position, not from the box itself, so redraws
		// keep a single row checked; -1 matches no row.
		if(Commonclass.selected_position == position){
				cb.setChecked(true);
			}
		else{
			cb.setChecked(false);
		}


		cb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					Commonclass.size_Id="";
					Commonclass.selected_position = position;
					// Example: checking row 1 sets the position to 1 and the id to size_ID.get(1).
					Commonclass.size_Id=Commonclass.size_ID.get(Commonclass.selected_position);
				} else {
					// Unchecking clears only the position; size_Id keeps the last id chosen.
					Commonclass.selected_position = -1;
				}
				// Redrawing unchecks the row that was checked before.
				notifyDataSetChanged();
			}
		});
		return view;
	}
}

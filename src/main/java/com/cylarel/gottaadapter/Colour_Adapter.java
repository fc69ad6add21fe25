/*
 * Shows a checkbox list of colour names in which at most one row is checked, with the choice kept
 * in static fields of Commonclass. Each getView call inflates a new row and checks it only when
 * its position equals Commonclass.colorselected_position. A click updates that position and
 * Commonclass.colour_Id, read from Commonclass.colour_ID, and then redraws every row.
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

public class Colour_Adapter extends BaseAdapter {

	Activity mContext;
	ArrayList<String> colour_Name = new ArrayList<String>();
	public Colour_Adapter(Activity context, ArrayList<String> colour_Name2) {
		mContext=context;
		colour_Name=colour_Name2;
	}

	@Override
	public int getCount() {
		
		// The row count comes only from the name list, so Commonclass.colour_ID must hold at least
		// as many entries or a click on a later row fails in get.
		return colour_Name.size();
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
		TextView name= (TextView) view.findViewById(R.id.sizeadapter_text);
		CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox_size);
		name.setText(colour_Name.get(position).toString());
		cb.setChecked(false);
		// The box is checked from the shared position, not from its own state, which keeps a
		// single row checked; -1 matches no row.
		if(Commonclass.colorselected_position == position){
			cb.setChecked(true);
		}
		else{
			cb.setChecked(false);
		}

		cb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					Commonclass.colour_Id="";
					Commonclass.colorselected_position = position;
					// Example: checking row 2 sets the position to 2 and the id to
					// colour_ID.get(2).
					Commonclass.colour_Id=Commonclass.colour_ID.get(Commonclass.colorselected_position);
					System.out.println("colour_Id======>"+Commonclass.colour_Id);
				} else {
					Commonclass.colorselected_position = -1;
				}
				// Redrawing unchecks the row that was selected before.
				notifyDataSetChanged();
			}
		});
		return view;
	}

}

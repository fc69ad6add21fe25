/*
 * Shows transaction history rows built from three parallel string lists of dates, transaction
 * texts and points. The row at position i takes element i of each list, and the count follows the
 * date list alone, so the other two lists must be at least as long. Each getView call inflates a
 * new row and applies one asset font to all three text fields.
 */
package com.cylarel.gottaadapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylarel.gottahaveit.R;

import java.util.ArrayList;

public class History_Adapter extends BaseAdapter {

	Activity mcontext;
	ArrayList<String> date_items = new ArrayList<String>();
	ArrayList<String> transaction_items = new ArrayList<String>();
	ArrayList<String> point_items = new ArrayList<String>();
	LayoutInflater li;

	public History_Adapter(Activity context, ArrayList<String> date_items2, ArrayList<String> transaction_items2, ArrayList<String> point_items2) {
		mcontext=context;
		date_items=date_items2;
		transaction_items=transaction_items2;
		point_items=point_items2;

	}

	@Override
	public int getCount() {
	
		// If transaction_items or point_items is shorter than date_items, getView throws
		// IndexOutOfBoundsException at the first index that is missing.
		return date_items.size();
	}

	@Override
	public Object getItem(int position) {
	
		return null;
	}

	@Override
	public long getItemId(int position) {
	
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		li = mcontext.getLayoutInflater();
		// The row is inflated with no parent, so the list's layout params are not applied to its
		// root, and convertView is never reused.
		View v = li.inflate(R.layout.history_adapter, null);
		TextView date_text=(TextView) v.findViewById(R.id.date_text1);
		// The same font file is loaded separately for each of the three text fields.
		Typeface customFont = Typeface.createFromAsset(mcontext.getAssets(), "OpenSans-Light_0.ttf");
		date_text.setTypeface(customFont);
		TextView transaction_text=(TextView) v.findViewById(R.id.Transaction_text1);
		Typeface customFont1 = Typeface.createFromAsset(mcontext.getAssets(), "OpenSans-Light_0.ttf");
		transaction_text.setTypeface(customFont1);
		TextView points_text=(TextView) v.findViewById(R.id.points_text1);
		Typeface customFont2 = Typeface.createFromAsset(mcontext.getAssets(), "OpenSans-Light_0.ttf");
		points_text.setTypeface(customFont2);

		date_text.setText(date_items.get(position));
		transaction_text.setText(transaction_items.get(position));
		points_text.setText(point_items.get(position));

		return v;
	}

}

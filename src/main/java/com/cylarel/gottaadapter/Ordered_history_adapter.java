/*
 * Renders order history entries, showing each Ordered_History item's created date, status and
 * product name. Each getView call inflates a new ordered_history_adapter row, applies the same
 * asset font to the three text fields and fills them from the item at that position. The count
 * comes from the list passed to the constructor.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylarel.gottahaveit.R;
import com.cylarel.item.Ordered_History;

import java.util.ArrayList;

public class Ordered_history_adapter extends BaseAdapter {

	Activity mcontext;
	ArrayList<Ordered_History> ordered_history_items=new ArrayList<Ordered_History>();
	LayoutInflater li;

	public Ordered_history_adapter(Activity context,ArrayList<Ordered_History> ordered_history_items2) {
		mcontext = context;
		ordered_history_items=ordered_history_items2;
	}

	@Override
	public int getCount() {

		// The list is shared by reference with the caller, so changes made there appear after the
		// next notifyDataSetChanged.
		return ordered_history_items.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		li = mcontext.getLayoutInflater();
		// The row is inflated without a parent, which is why InflateParams is suppressed, and
		// convertView is not reused.
		View v = li.inflate(R.layout.ordered_history_adapter, null);
		TextView date_text = (TextView) v.findViewById(R.id.adapter_ordered_created_date);
		// The font file is loaded once for each of the three fields in every row.
		Typeface customFont = Typeface.createFromAsset(mcontext.getAssets(),
				"OpenSans-Light_0.ttf");
		date_text.setTypeface(customFont);
		
		TextView status_text = (TextView) v
				.findViewById(R.id.adapter_ordered_status);
		Typeface customFont1 = Typeface.createFromAsset(mcontext.getAssets(),
				"OpenSans-Light_0.ttf");
		status_text.setTypeface(customFont1);
		
		TextView product_name_text = (TextView) v
				.findViewById(R.id.adapter_product_name);
		Typeface customFont2 = Typeface.createFromAsset(mcontext.getAssets(),
				"OpenSans-Light_0.ttf");
		product_name_text.setTypeface(customFont2);

		// The three getter values are shown as returned, with no formatting.
		date_text.setText(ordered_history_items.get(position).getordered_createdDate());
		status_text.setText(ordered_history_items.get(position).getorder_status());
		product_name_text.setText(ordered_history_items.get(position).getordered_product_name());
		
		return v;
	}

}

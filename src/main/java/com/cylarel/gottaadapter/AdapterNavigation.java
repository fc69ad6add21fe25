/*
 * Supplies navigation rows to a list from two parallel lists matched by position: one of label
 * strings and one of drawable resource ids. getCount uses only the label list, so the icon list
 * must be at least as long. Each getView call inflates a new row, applies a font loaded from the
 * app's assets, and sets the row's label and icon.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylarel.gottahaveit.R;

import java.util.ArrayList;

//NavigationAdapter
public class AdapterNavigation extends BaseAdapter {
	
	Activity mContext;
	TextView navi_Text;
	ImageView icon_image;
	
	ArrayList<String> navi_List 	= new ArrayList<String>();
	ArrayList<Integer> navigation_ImageListitems=new ArrayList<Integer>();
	
	public AdapterNavigation(Activity context,ArrayList<String>navigation_Listitems,ArrayList<Integer> navigation_ImageListitems)
	{
		this.mContext=context;
		
		this.navi_List=navigation_Listitems;
		
		this.navigation_ImageListitems=navigation_ImageListitems;
		
	}

	@Override
	public int getCount() {
		return navi_List.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so rows expose no data object through the adapter.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = mContext.getLayoutInflater().inflate(R.layout.adapternavigation, null);
		
		navi_Text=(TextView)v.findViewById(R.id.navigationitemstext);
		
		// The typeface is created from assets again on every getView call; nothing keeps it
		// between rows.
		Typeface font = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light_0.ttf"); 
		
		navi_Text.setTypeface(font);
		
		icon_image=(ImageView)v.findViewById(R.id.navigationitemsimage);
		
		navi_Text.setText(navi_List.get(position)); 
		
		icon_image.setImageResource(navigation_ImageListitems.get(position));
		
		return v;
	}
}

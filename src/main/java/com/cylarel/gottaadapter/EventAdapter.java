/*
 * Lists events with name, dates, description and a thumbnail, and lets the user pick one
 * unredeemed event with a checkbox. Each getView call builds a new row. It hides the checkbox and
 * shows the redeemed icon when the event's redeem flag is "Yes", and it checks the box only at
 * Commonclass.eventselected_position. A click copies the chosen event's id, dates, name and
 * description into static Commonclass fields and then redraws, so only one box stays checked.
 * Images load asynchronously through Universal Image Loader, using the options built in the
 * constructor.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.gottahaveit.R;
import com.cylarel.item.Event_Items;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {

	Activity mContext;
	ArrayList<Event_Items> event_List = new ArrayList<Event_Items>();
	ArrayList<String> eventImagearray = new ArrayList<String>();
	DisplayImageOptions options = null;
	public EventAdapter(Activity context, ArrayList<Event_Items> event_val1,
			ArrayList<String> eventImagearray2) {
		mContext=context;
		event_List=event_val1;
		eventImagearray=eventImagearray2;
		
		// Thumbnails are cached in memory and on disk, rotated according to their EXIF data and
		// decoded as RGB_565, which uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		
		return event_List.size();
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
		View view = layoutInflater.inflate(R.layout.event_adapter, parent, false);
		TextView name= (TextView) view.findViewById(R.id.event_nametext);
		ImageView eventImage=(ImageView) view.findViewById(R.id.event_image);
		ImageView redeemeventicon_image=(ImageView) view.findViewById(R.id.redeemeventicon_image);
		RelativeLayout eventtotal_relay=(RelativeLayout) view.findViewById(R.id.eventtotal_relay);
		
		TextView startdate= (TextView) view.findViewById(R.id.event_startdatetext);
		TextView enddate= (TextView) view.findViewById(R.id.event_enddatetext);
		TextView description= (TextView) view.findViewById(R.id.event_descriptiontext);
		
		CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox_size11);
		
		// The match is exact and case-sensitive: only "Yes" marks an event as redeemed, and any
		// other value, such as "yes" or "No", leaves the checkbox available.
		if(event_List.get(position).getevent_redeem().toString().equals("Yes")){
			redeemeventicon_image.setVisibility(View.VISIBLE);
			cb.setVisibility(View.GONE);
			eventtotal_relay.setEnabled(false);
		}
		else{
			redeemeventicon_image.setVisibility(View.GONE);
			cb.setVisibility(View.VISIBLE);
			eventtotal_relay.setEnabled(true);
		}
		name.setText(event_List.get(position).getevent_name().toString());
		// The prefix is joined directly to the stored date string, with no parsing or formatting.
		startdate.setText("Start-"+event_List.get(position).getevent_start_date().toString());
		enddate.setText("End-"+event_List.get(position).getevent_end_date().toString());
		description.setText(event_List.get(position).getevent_description().toString());
		// Any exception raised while starting the image load is swallowed, so the row still
		// appears without its image.
		try {
			// Every row shows the same image, Commonclass.image_thumbnail; the load is skipped
			// when that value is null or empty.
			if(!(Commonclass.image_thumbnail==null) && !(Commonclass.image_thumbnail.toString().isEmpty()))
			{
			// The loading and progress callbacks have empty bodies, so the loader only places the
			// bitmap into eventImage.
			ImageLoader.getInstance().displayImage(Commonclass.image_thumbnail, eventImage, options, new SimpleImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

				}
			}, new ImageLoadingProgressListener() {

				@Override
				public void onProgressUpdate(String imageUri, View view, int current, int total) {

				}
			});
			}
		} catch (Exception e) {
		}
		
		cb.setChecked(false);
		// The checked state comes from the shared position, so after a redraw only the selected
		// row is checked, and -1 leaves every row unchecked.
		if(Commonclass.eventselected_position == position){
			cb.setChecked(true);
		}
		else{
			cb.setChecked(false);
		}

		cb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					Commonclass.event_Id="";
					Commonclass.eventselected_position = position;
					// All five values come from the same list entry, so they describe one event.
					// They are written only when a box is checked, so unchecking sets the position
					// to -1 and leaves the last values in place.
					Commonclass.event_Id=event_List.get(Commonclass.eventselected_position).getevent_id().toString();
					Commonclass.eventbeveragestartDate=event_List.get(Commonclass.eventselected_position).getevent_start_date().toString();
					Commonclass.eventbeverageendDate=event_List.get(Commonclass.eventselected_position).getevent_end_date().toString();
					Commonclass.eventbeverageTitle=event_List.get(Commonclass.eventselected_position).getevent_name().toString();
					Commonclass.eventbeverageDescription=event_List.get(Commonclass.eventselected_position).getevent_description().toString();
				} else {
					Commonclass.eventselected_position = -1;
				}
				// Redrawing clears the check from any previously selected row.
				notifyDataSetChanged();
			}
		});
		return view;
	}

}

/*
 * Shows push notification messages, one string per row. Each getView call inflates a new
 * push_notification_message row and sets its text to the message at that position.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylarel.gottahaveit.R;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter{

	Activity mContext;
	ArrayList<String> message_List = new ArrayList<String>();
	public NotificationAdapter(Activity context, ArrayList<String> message_List2) {
		mContext=context;
		message_List=message_List2;
	}
	@Override
	public int getCount() {
		
		return message_List.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = mContext.getLayoutInflater();
		// Passing the parent with attachToRoot false gives the row layout params suited to the
		// list without adding it; the ListView attaches the returned view itself.
		View view = layoutInflater.inflate(R.layout.push_notification_message, parent, false);
		TextView head= (TextView) view.findViewById(R.id.push_message);

		head.setText(message_List.get(position));
		
		// Each message is printed to standard output every time its row is drawn, including while
		// scrolling.
		System.out.println("textttt========"+message_List.get(position).toString());

		return view;
	}
}

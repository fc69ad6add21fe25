/*
 * Lists comments: each row shows the commenter's first name, the comment text, its creation date
 * and a profile image fetched by URL. The constructor stores the list and configures the shared
 * ImageLoader singleton, and getView then uses that singleton. getView inflates a new row for each
 * position and takes all row data from the list's items.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylarel.gottahaveit.R;
import com.cylarel.item.Comments_Item;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

@SuppressLint("InflateParams") public class Beverage_comments_adapter extends BaseAdapter {

	Activity mcontext;
	LayoutInflater li;
	int length;
	/**
	 * These options are also set as the loader's defaults: images are cached in memory and on
	 * disc, scaled to exactly the view size and faded in over 300 ms.
	 */
	DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new FadeInBitmapDisplayer(300)).build();
	ImageLoaderConfiguration config;
	ImageLoader imageLoader;
	
	ArrayList<Comments_Item> comments_ListItems=new ArrayList<Comments_Item>();
	ArrayList<String> comments_group_item		=	new ArrayList<String>();

	public Beverage_comments_adapter(Activity context,
			ArrayList<Comments_Item> comment_ListItems) {
		
		this.mcontext = context;
		this.comments_ListItems = comment_ListItems;
		System.out.println("COMMENT ADAPTER CHECKING"+comment_ListItems);
		// Sets up the app-wide ImageLoader with a weak-reference memory cache and a disc cache of
		// 100 * 1024 * 1024 = 104,857,600 bytes. getView depends on this init, since it calls
		// displayImage on the same instance.
		config =  new ImageLoaderConfiguration.Builder(mcontext).defaultDisplayImageOptions(defaultOptions).memoryCache(new WeakMemoryCache()).discCacheSize(100 * 1024 * 1024).build();
		ImageLoader.getInstance().init(config);
		imageLoader=ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return comments_ListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return comments_ListItems.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("ViewHolder") 
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		
		li = mcontext.getLayoutInflater();

		// A new row is inflated on every call and convertView is ignored.
		View v = li.inflate(R.layout.beverage_comments_adapter, null);
		
		TextView text1     	=	(TextView)v.findViewById(R.id.comment_text1);
		TextView text3 		=	(TextView)v.findViewById(R.id.comment_text3);	
		TextView text4 		=	(TextView)v.findViewById(R.id.comment_text4);
		
		ImageView comment_profile_image=(ImageView)v.findViewById(R.id.comment_profile_image);

		try
		{
		if(comments_ListItems.get(position).getcomment_profile_image().toString()!=null && !comments_ListItems.get(position).getcomment_profile_image().toString().isEmpty())
		{
			// The profile image value is used as a full URL, with no base resource prepended; any
			// exception while starting the load is ignored.
			imageLoader.displayImage(comments_ListItems.get(position).getcomment_profile_image(),
					comment_profile_image,defaultOptions);
		}
		}
		catch(Exception e)
		{
		}
		
		
		// Unlike the image block, these calls have no catch, so each item must return non-null
		// first name, comment and date.
		text1.setText(comments_ListItems.get(position).getcomment_firstName().toString());
		
		text3.setText(comments_ListItems.get(position).getcomment().toString());
		
		text4.setText(comments_ListItems.get(position).getcomment_createdDate().toString());
		
		return v;
	}

	
}

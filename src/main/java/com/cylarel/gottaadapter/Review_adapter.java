/*
 * Lists products waiting for review, each with a title, a description and a thumbnail, and opens a
 * review panel on the hosting screen when a row's review button is tapped. The constructor takes
 * three parallel string lists plus views owned by that screen. getView fills a new row from the
 * same index in each list and loads the image through Universal Image Loader from a base URL held
 * in resources. The click handler resets static review state in Commonclass, calls
 * Review_Activity's static methods to clear and then fill the panel, and records the product id.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.gottahaveit.R;
import com.cylarel.gottahaveit.Review_Activity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class Review_adapter extends BaseAdapter {

	Activity mcontext;
	ArrayList<String> reviewImage_Array = new ArrayList<String>();
	ArrayList<String> reviewtitle_Array = new ArrayList<String>();
	ArrayList<String> reviewtitle_description_Array = new ArrayList<String>();
	ArrayList<ImageView> image_Count = new ArrayList<ImageView>();
	LayoutInflater li;
	int count = 0;
	boolean fav_icon1 = false;
	boolean fav_icon2 = false;
	boolean fav_icon3 = false;
	boolean fav_icon4 = false;
	boolean fav_icon5 = false;
	LinearLayout review_center_layout;
	RelativeLayout review_transparent_layoutlinear;
	TextView review_productlist_points_text, review_productlist_text1;

	ImageView review_center_imageicon;

	ImageView image_view[];
	DisplayImageOptions options;

	public Review_adapter(Activity context,
			ArrayList<String> reviewtitle_Array2,
			ArrayList<String> reviewtitle_description_Array2,
			ArrayList<String> reviewImage_Array2,
			LinearLayout review_center_layout2,
			TextView review_productlist_points_text2,
			TextView review_productlist_text12,
			ImageView review_center_imageicon2,
			RelativeLayout profile_Linear) {

		mcontext = context;
		reviewtitle_Array = reviewtitle_Array2;
		reviewtitle_description_Array = reviewtitle_description_Array2;
		reviewImage_Array = reviewImage_Array2;
		// These views belong to the hosting screen; the click handler shows review_center_layout
		// directly instead of going back through the activity.
		review_center_layout = review_center_layout2;
		review_productlist_points_text = review_productlist_points_text2;
		review_productlist_text1 = review_productlist_text12;
		review_center_imageicon = review_center_imageicon2;
		review_transparent_layoutlinear = profile_Linear;

		// Images are cached in memory and on disk, rotated according to their EXIF data and
		// decoded as RGB_565 to halve the bitmap memory.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {

		// The row count follows the title list, so the description and image lists must be at
		// least as long.
		return reviewtitle_Array.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		li = mcontext.getLayoutInflater();
		View v = li.inflate(R.layout.review_adapter, null);
		ImageView image_items = (ImageView) v
				.findViewById(R.id.center_imageicon);

		TextView review_Text1 = (TextView) v
				.findViewById(R.id.review_center_text1);
		TextView review_Text2 = (TextView) v
				.findViewById(R.id.review_center_text2);

		RelativeLayout review_nowIcon = (RelativeLayout) v.findViewById(R.id.review_now_icon);
		
		Typeface customFont = Typeface.createFromAsset(mcontext.getAssets(), "OpenSans-Regular_0.ttf");
		review_Text1.setTypeface(customFont);
		Typeface customFont1 = Typeface.createFromAsset(mcontext.getAssets(), "OpenSans-Regular_0.ttf");
		review_Text2.setTypeface(customFont1);
		
		
		review_Text1.setText(reviewtitle_Array.get(position));
		review_Text2.setText(reviewtitle_description_Array.get(position));

		try {

			// An empty file name skips the load and leaves the layout's default image. A null
			// entry throws in toString, and the catch below swallows it.
			if (!(reviewImage_Array.get(position).toString() == null)
					&& !(reviewImage_Array.get(position).toString().isEmpty())) {
				// The URL is the url_image string resource followed by the stored file name, so
				// the list holds paths relative to that base.
				ImageLoader.getInstance().displayImage(
						mcontext.getResources().getString(R.string.url_image)
								+ reviewImage_Array.get(position).toString(),
						image_items, options, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {

							}
						}, new ImageLoadingProgressListener() {

							@Override
							public void onProgressUpdate(String imageUri,
									View view, int current, int total) {

							}
						});
			}
		} catch (Exception e) {
		}

		// position is final so each row's listener keeps the index of its own row.
		review_nowIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The shared favourite count and comment text are reset, and the icon-click flag
				// is set, before the panel is filled for the new product.
				Commonclass.fav_Count="";
				Commonclass.review_iconclick=true;
				Commonclass.review_comment_textString="";

				// Clearing runs before GetMethod, so the new title, description and thumbnail are
				// set on a panel that has just been cleared.
				Review_Activity.clearMethod();

				// Open the review panel for the chosen product
				review_center_layout.setVisibility(View.VISIBLE);
				// Commonclass.review_Id must follow the same order as this adapter's lists; if it
				// is shorter, get throws here for the later rows.
				Commonclass.review_productId=Commonclass.review_Id.get(position);
				String review_productlist_points_text1=reviewtitle_Array.get(position);
				String review_productlist_text11=reviewtitle_description_Array.get(position);
				// The raw file name is passed on, not the full URL that getView builds.
				String image_thumb=reviewImage_Array.get(position).toString();
				
				Review_Activity.GetMethod(review_productlist_points_text1,
						review_productlist_text11, image_thumb);
				// Empties the comment field, a static view on Review_Activity, so each product's
				// review starts blank.
				Review_Activity.review_comment_text.setText("");

			}
		});

		return v;

	}
}

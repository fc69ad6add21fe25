/*
 * Each page is a new ImageView added to the container, and the view itself is returned as the page
 * key. That is why isViewFromObject compares by identity and destroyItem removes the same view.
 */
package com.cylarel.gottaadapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylarel.gottahaveit.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The category slider: one page per slider name, each showing the image served under url_image
 * with that name.
 */
public class Viewpager_adapter extends PagerAdapter {

	Activity mContext;
	ArrayList<String> slider_Names = new ArrayList<String>();

	public Viewpager_adapter(Activity context, ArrayList<String> slider_Names2) {
		mContext = context;
		slider_Names = slider_Names2;
	}

	@Override
	public int getCount() {
		return slider_Names.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(mContext);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The image URL is the url_image string with the slider name appended, so the name "a.jpg"
		// loads url_image + "a.jpg". The shared ImageLoader instance fetches the image and sets it
		// on the view after the fetch completes.
		ImageLoader.getInstance().displayImage(
				mContext.getResources().getString(R.string.url_image)
						+ slider_Names.get(position), image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

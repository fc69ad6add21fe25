/*
 * Shows one product category as a grid, with an optional auto-advancing image slideshow above it.
 * newInstance hands the product list, the slideshow and content lists, and the cart, points and
 * header views of the host screen straight into the new fragment's fields, and also copies the two
 * string lists into the arguments bundle. onCreateView passes all of these to Homepage_Adapter,
 * which fills a GridView that is also published through the static Commonclass.grid_list_items. A
 * Timer drives the slideshow by posting ticks to a Handler, and onDestroyView stops both.
 */
package com.cylarel.gottahaveit;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.gottaadapter.Addcart_Adapter;
import com.cylarel.gottaadapter.Homepage_Adapter;
import com.cylarel.gottaadapter.Viewpager_adapter;
import com.cylarel.item.CirclePageIndicator;
import com.cylarel.item.Product;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Beverage_Fragment extends Fragment {

	Homepage_Adapter adapter;
	static int indexVal = 0;
	protected ProgressDialog mDialog;
	RelativeLayout bevarage_Relay, condiments_Relay, liquor_Relay,
			allitem_Relay, confectionary_Relay, addcart_Relay,
			profile_Linear;
	RelativeLayout addcart_iconrelay, relay_Indicator;
	View bevarage_View, condiments_View, liquor_View, allitem_View,
			confectionary_View;
	TextView addcart_AddIconText, total_Text, balancepoints_Text,
			availablepoits_Text, header_Text;
	ListView addcart_items;
	Addcart_Adapter addcart_adapter;
	int productitems_Val;
	TextView subtotalpoint_text, shippingpointtotal_text,
			promotionsubtotalpoint_text, promotionshippingtotal_text,
			promotiontotalpoint_text;
	public static ArrayList<Product> mListProduct = new ArrayList<Product>();
	JSONObject json;
	SharedPreferences mSharedPreferences;
	ViewPager view_Pager;
	String headingString;
	Viewpager_adapter view_adapter;
	int NUM_PAGES;
	ImageView indicator_1, indicator_2, indicator_3, indicator_4;
	ImageView[] image_view;
	ArrayList<Integer> images_items = new ArrayList<Integer>();
	ArrayList<Product> all_array = new ArrayList<Product>();
	boolean mTimeout = false;
	ArrayList<String> slideing_ImageArray = new ArrayList<String>();
	ArrayList<String> content = new ArrayList<String>();
	RelativeLayout viewpageritem_relay_main;
	CirclePageIndicator mIndicator;
	Handler handler = new Handler();
	Runnable Update;
	Timer swipeTimer;

	int currentPage = 0;

	/**
	 * The views and the product list live only in fields, not in the bundle, so they exist only on
	 * the instance built here; only the two string lists are also read back from the arguments in
	 * onCreate.
	 */
	public static Fragment newInstance(ArrayList<Product> product,
			ArrayList<String> slideing_ImageArray2,
			TextView addcart_AddIconText2, ListView addcart_items2,
			TextView total_Text2, TextView availablepoits_Text2,
			TextView balancepoints_Text2, RelativeLayout addcart_iconrelay2,
			RelativeLayout addcart_Relay2, RelativeLayout profile_Linear2,
			ArrayList<String> content2, TextView subtotalpoint_text2,
			TextView shippingpointtotal_text2,
			TextView promotionsubtotalpoint_text2,
			TextView promotionshippingtotal_text2,
			TextView promotiontotalpoint_text2, TextView header_Text2,
			String headingString2) {

		Beverage_Fragment fragment = new Beverage_Fragment();

		Bundle args = new Bundle();
		args.putString("product", product.toString());
		args.putStringArrayList("someArray", slideing_ImageArray2);
		args.putStringArrayList("content", content2);
		fragment.all_array = product;
		fragment.slideing_ImageArray = slideing_ImageArray2;
		fragment.addcart_AddIconText = addcart_AddIconText2;
		fragment.addcart_items = addcart_items2;
		fragment.total_Text = total_Text2;
		fragment.availablepoits_Text = availablepoits_Text2;
		fragment.balancepoints_Text = balancepoints_Text2;
		fragment.addcart_iconrelay = addcart_iconrelay2;
		fragment.addcart_Relay = addcart_Relay2;
		fragment.profile_Linear = profile_Linear2;
		fragment.content = content2;
		fragment.subtotalpoint_text = subtotalpoint_text2;
		fragment.shippingpointtotal_text = shippingpointtotal_text2;
		fragment.promotionsubtotalpoint_text = promotionsubtotalpoint_text2;
		fragment.promotionshippingtotal_text = promotionshippingtotal_text2;
		fragment.promotiontotalpoint_text = promotiontotalpoint_text2;
		fragment.header_Text=header_Text2;
		fragment.headingString=headingString2;
		
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getArguments().getString("product");
		// Takes the slideshow and content lists from the arguments bundle, replacing the values
		// newInstance assigned directly.
		this.slideing_ImageArray = getArguments().getStringArrayList(
				"someArray");
		this.content = getArguments().getStringArrayList("content");

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.beverage_fragment,
				container, false);

		// The grid is kept in the static Commonclass field, so each new view replaces whatever
		// grid that field referred to before.
		Commonclass.grid_list_items = (GridView) rootView
				.findViewById(R.id.grid_list_items);

		// The adapter gets every view and list that newInstance stored, plus the heading string;
		// on an instance not built by newInstance these views are null.
		adapter = new Homepage_Adapter(getActivity(), all_array,
				addcart_AddIconText, addcart_items, total_Text,
				availablepoits_Text, balancepoints_Text, addcart_iconrelay,
				addcart_Relay, profile_Linear, content, subtotalpoint_text,
				shippingpointtotal_text, promotionsubtotalpoint_text,
				promotionshippingtotal_text, promotiontotalpoint_text,header_Text,headingString);
		Commonclass.grid_list_items.setAdapter(adapter);

		view_Pager = (ViewPager) rootView.findViewById(R.id.viewPager_beverage);
		viewpageritem_relay_main = (RelativeLayout) rootView
				.findViewById(R.id.viewpageritem_relay_main);
		// With no slide images the whole slideshow area is hidden and no timer is started, so
		// onDestroyView's null check on swipeTimer skips the cleanup.
		if (slideing_ImageArray.size() > 0) {
			viewpageritem_relay_main.setVisibility(View.VISIBLE);
			view_adapter = new Viewpager_adapter(getActivity(),
					slideing_ImageArray);
			view_Pager.setAdapter(view_adapter);
			this.NUM_PAGES = slideing_ImageArray.size();
			
			// Auto-advance the slideshow, wrapping back to the first page
		    Update = new Runnable() {
		        public void run() {
		            // With three images, ticks show pages 0, 1 and 2 while currentPage climbs to
		            // 3; the next tick sees 3 equal NUM_PAGES, resets to 0 and shows page 0 again,
		            // so currentPage always names the page to show next.
		            if (currentPage == NUM_PAGES) {
		                currentPage = 0;
		            }
		            view_Pager.setCurrentItem(currentPage++, true);
		        }
		    };
		    // Timer runs its task on its own background thread, first after 1000 ms and then every
		    // 3000 ms; the task only posts Update to the handler, which runs it on the looper of
		    // the thread that created the fragment, so the ViewPager is moved only there.
		    swipeTimer = new Timer();
		    swipeTimer.schedule(new TimerTask() {
		        @Override
		        public void run() {
		            handler.post(Update);
		        }
		    }, 1000,3000);

			
			mIndicator = (CirclePageIndicator) rootView
					.findViewById(R.id.indicator1);

			mIndicator.setViewPager(view_Pager);

		} else {
			viewpageritem_relay_main.setVisibility(View.GONE);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The slideshow started in onCreateView stops with the view it moves.
		if (swipeTimer != null) {
			// cancel stops future ticks, and removeCallbacks drops a tick already posted but not
			// yet run, which would otherwise move a pager whose view is gone.
			swipeTimer.cancel();
			handler.removeCallbacks(Update);
		}
	}
}

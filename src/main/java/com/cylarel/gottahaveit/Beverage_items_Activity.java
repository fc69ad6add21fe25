/*
 * Shows the detail screen for one product whose data earlier screens left in static Commonclass
 * fields, and lets the user pick a size, colour or event, add the product to the cart, and then
 * redeem or pay for the cart. onCreate reads that shared state to fill the texts, rating stars,
 * comments list and option panels, and wires a slide-in navigation menu and a slide-up cart panel
 * whose open state lives in Commonclass.open_click and Commonclass.addcart_iconClick. Network work
 * runs in inner AsyncTask classes that write their response into a field in doInBackground and
 * read it back in onPostExecute on the UI thread. Adding to the cart (DownloadWebPageTask1) chains
 * into a cart reload (DownloadWebPageTask2); a successful redeem (ReedeemTask) or promotion
 * payment (PromotionPaypalTask) chains into AddcartTask; tapping a cart row runs
 * DownloadWebPageTask, which reloads that product into Commonclass and starts a fresh copy of this
 * activity.
 */
package com.cylarel.gottahaveit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.connection.GetJSON;
import com.cylarel.connection.ParseJSON;
import com.cylarel.gottaadapter.AdapterNavigation;
import com.cylarel.gottaadapter.Addcart_Adapter;
import com.cylarel.gottaadapter.Beverage_comments_adapter;
import com.cylarel.gottaadapter.Colour_Adapter;
import com.cylarel.gottaadapter.EventAdapter;
import com.cylarel.gottaadapter.Nutritious_Adapter;
import com.cylarel.gottaadapter.Size_Adapter;
import com.cylarel.item.Comments_Item;
import com.cylarel.item.Event_Items;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Beverage_items_Activity extends Activity {
	Button nutritious_Button, size_Button, colour_Button, sample_Button,
			event_Button, UpdateAddressButton, CancelButton;
	ImageView items_Image, fav_Icon, close_color, close_event, close_size,
			home_Icon, redeem_Icon, search_icon;
	ImageButton menu_Button;
	TextView heading_text, details_Text, product_points_text,
			 productlist_text1, productlist_Text2, total_Text, addcart_AddIconText,
			 availablepoits_Text, balancepoints_Text, review_bottom_text, subtotalpoint_text, shippingpointtotal_text, promotionsubtotalpoint_text, promotionshippingtotal_text, promotiontotalpoint_text;
	private RelativeLayout addcart_Relay, layout;
	ArrayList<String> addcart_item1 = new ArrayList<String>(),
			addcart_item2 = new ArrayList<String>(),
			addcart_item3 = new ArrayList<String>();
	/**
	 * Product id parsed from a tapped cart row; DownloadWebPageTask appends it as the product_id
	 * parameter of the detail request.
	 */
	int productitems_Val;
	ListView addcart_items;
	/**
	 * DownloadWebPageTask2 refreshes the cart views only while this is false; as a boolean field
	 * it starts out false.
	 */
	boolean mTimeout;
	RelativeLayout addcart_iconrelay, viewmore_Relay, promotion_bottomdetails, bottom_relaydetails;
	Beverage_comments_adapter comments_adapter;
	Colour_Adapter colour_adapter;
	Size_Adapter size_adapter;
	Addcart_Adapter addcart_adapter;
	ListView comments_listitems;
	/**
	 * The activity itself, kept as a Context; the logout dialog casts it back to Activity to
	 * finish this screen.
	 */
	Context c;
	ArrayList<String> navigation_Listitems = new ArrayList<String>();
	ListView navigationlist;
	AdapterNavigation naviadapter;
	ArrayList<Integer> navigation_ImageListitems = new ArrayList<Integer>();
	/**
	 * Response objects written by the AsyncTasks in doInBackground and read in their
	 * onPostExecute; json is shared by DownloadWebPageTask and DownloadWebPageTask1, so two of
	 * those running at once would read each other's response.
	 */
	JSONObject json, jsonCart, jsonPromotion, jsonreedeem;
	LinearLayout size_Relay, color_Relay, event_Relay, nutritious_relay, UpdateAddressRelay,sizecolour_layout;
	ImageView nutritiousImage, checkout_Button, bevarage_Fav1,
			bevarage_Fav2, bevarage_Fav3, bevarage_Fav4, bevarage_Fav5, SelectedEventImage;
	TextView nutritious_titlelistitemtext, event_beveragestartdatetext,
			event_beveragesenddatetext,event_beveragesnametext, event_beveragesdescriptiontext;
	ArrayList<Integer> viewscrolling_images = new ArrayList<Integer>();
	/**
	 * cartDialog belongs to AddcartTask and promotionDialog to PromotionPaypalTask, so those two
	 * tasks do not replace the mDialog that the other tasks share.
	 */
	protected ProgressDialog cartDialog, promotionDialog;
	ArrayList<String> comment_text1 = new ArrayList<String>(),
			comment_text2 = new ArrayList<String>(),
			comment_text3 = new ArrayList<String>(),
			comment_text4 = new ArrayList<String>();
	ArrayList<String> comments_group_item = new ArrayList<String>();
	ScrollView scroll_beverageitemhead;
	RelativeLayout close_event_relay, close_color_relay, close_size_relay, review_bottom_relay, beverage_linear_event;
	DisplayImageOptions options;
	/**
	 * Progress dialog reassigned by DownloadWebPageTask, DownloadWebPageTask1 and ReedeemTask in
	 * onPreExecute; DownloadWebPageTask2 has no dialog of its own and dismisses whichever one this
	 * field holds at that moment.
	 */
	protected ProgressDialog mDialog;
	int i = 10;
	
	@SuppressLint({ "InlinedApi", "DefaultLocale" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.beverage_menu_screen);
		c = this;
		// Reset the per-product selection state: empty ids mean no size, colour or event chosen,
		// and -1 positions mean nothing picked, which the OK buttons of the size and colour panels
		// test before letting them close.
		Commonclass.size_Id = "";
		Commonclass.colour_Id = "";
		Commonclass.event_Id = "";
		Commonclass.selected_position = -1;
		Commonclass.eventselected_position = -1;
		Commonclass.colorselected_position = -1;
		// Both panels start closed; the menu button and cart icon handlers read these flags to
		// decide whether a tap opens or closes their panel.
		Commonclass.open_click = false;
		Commonclass.addcart_iconClick = false;

		// One option set shared by all three displayImage calls in onCreate; RGB_565 stores 2
		// bytes per pixel instead of 4, halving bitmap memory at the cost of alpha.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		heading_text = (TextView) findViewById(R.id.heading_text);
		scroll_beverageitemhead = (ScrollView) findViewById(R.id.scroll_beverageitemhead);
		// Starts the detail page at the top, since this activity is also restarted in place by
		// DownloadWebPageTask.
		scroll_beverageitemhead.smoothScrollTo(0, 0);
		nutritious_Button = (Button) findViewById(R.id.beverageneutritious_button);

		Typeface customFont = Typeface.createFromAsset(getAssets(),"OpenSans-Light_0.ttf");
		heading_text.setTypeface(customFont);
		
		productlist_text1 = (TextView) findViewById(R.id.productlist_text1);
		Typeface customFont1 = Typeface.createFromAsset(getAssets(),"OpenSans-Semibold.ttf");
		productlist_text1.setTypeface(customFont1);
		productlist_text1.setText(Commonclass.title);
		
		productlist_Text2 = (TextView) findViewById(R.id.productlist_text2);
		Typeface customFont2 = Typeface.createFromAsset(getAssets(),"OpenSans-Light_0.ttf");
		productlist_Text2.setTypeface(customFont2);
		productlist_Text2.setText(Commonclass.title_description);
		
		details_Text = (TextView) findViewById(R.id.descriptionproductlist_text);
		Typeface customFont3 = Typeface.createFromAsset(getAssets(),"OpenSans-Regular_0.ttf");
		details_Text.setTypeface(customFont3);
		details_Text.setText( Commonclass.description);

		product_points_text = (TextView) findViewById(R.id.productlist_points_text);
		Typeface customFont4 = Typeface.createFromAsset(getAssets(),"OpenSans-Regular_0.ttf");
		product_points_text.setTypeface(customFont4);
		// Store items show the points string unchanged; other categories split it on spaces and
		// rebuild it from the first two tokens.
		if(Commonclass.beverageheader_text.equals("Store")){
			 product_points_text.setText(Commonclass.product_Points);
		}else{
			// The string must contain a space or index 1 throws; for example "150 points" becomes
			// "150 Points", and in "150 points each" the third token is dropped, giving "150
			// Points".
			String[] separated_productpoints = Commonclass.product_Points.split(" ");
			String value_buy = separated_productpoints[1].replace("points", "Points");
			 product_points_text.setText(separated_productpoints[0] + " " + value_buy);
		}
		

		items_Image = (ImageView) findViewById(R.id.center_imageicon);

		// The listeners are empty, so load progress and failures are ignored, and any exception
		// thrown here is swallowed, leaving the view with its layout image.
		try {
			// Skips loading for a null or empty thumbnail URL.
			if (Commonclass.image_thumbnail != null && !Commonclass.image_thumbnail.toString().isEmpty()) { 
				com.nostra13.universalimageloader.core.ImageLoader.getInstance()
						.displayImage(Commonclass.image_thumbnail,
								items_Image, options,
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
									}

									@Override
									public void onLoadingFailed(
											String imageUri, View view,
											FailReason failReason) {
									}

									@Override
									public void onLoadingComplete(
											String imageUri, View view,
											Bitmap loadedImage) {
									}
								},
								new ImageLoadingProgressListener() {
									@Override
									public void onProgressUpdate(
											String imageUri, View view,
											int current, int total) {
									}
								});
						}
		} catch (Exception e) {
		}

		menu_Button = (ImageButton) findViewById(R.id.menuButton);

		// Stored in the shared Commonclass field; the cart icon handler, AddcartTask and
		// ReedeemTask reach this view through that field.
		Commonclass.addcart_iconnew = (ImageView) findViewById(R.id.addcart_icon);

		addcart_items = (ListView) findViewById(R.id.addcart_items);
		// Overlay made visible while the menu or cart panel is open and hidden when both close.
		Commonclass.profile_Linear = (RelativeLayout) findViewById(R.id.transperent_layout);

		close_size = (ImageView) findViewById(R.id.close_size);
		close_color = (ImageView) findViewById(R.id.close_color);
		close_event = (ImageView) findViewById(R.id.close_event);

		close_size_relay = (RelativeLayout) findViewById(R.id.close_size_relay);
		close_color_relay = (RelativeLayout) findViewById(R.id.close_color_relay);
		close_event_relay = (RelativeLayout) findViewById(R.id.close_event_relay);
		
		// Both sliding panels are the screen width minus 150 pixels and full height, so a 1080
		// pixel wide screen gives 930 pixel panels; the top margin keeps the header uncovered.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth() - 150;
		int hight = display.getHeight();
		int header_margintop = c.getResources().getDimensionPixelSize(R.dimen.profilebuttons);
		FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(
				width, hight);
		parms.setMargins(0, header_margintop, 0, 0);
		// The cart panel is pinned to the end edge and the menu panel below to the start edge, so
		// they slide in from opposite sides.
		parms.gravity = Gravity.END;
		addcart_Relay = (RelativeLayout) findViewById(R.id.addcart_itemsrelay);
		addcart_Relay.setLayoutParams(parms);

		FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(
				width, hight);
		parms1.setMargins(0, header_margintop, 0, 0);
		parms1.gravity = Gravity.START;
		layout = (RelativeLayout) findViewById(R.id.layoutToMove);
		layout.setLayoutParams(parms1);

		home_Icon = (ImageView) findViewById(R.id.home_icon);
		redeem_Icon = (ImageView) findViewById(R.id.redeem_icon);
		fav_Icon = (ImageView) findViewById(R.id.fav_icon);
		review_bottom_relay = (RelativeLayout) findViewById(R.id.review_bottom_relay);
		review_bottom_text = (TextView) findViewById(R.id.review_bottom_text);
		// The redeem count badge is hidden for "0" or an empty count and otherwise shows the
		// count.
		if (Commonclass.reedeem_count.equals("0")
				|| Commonclass.reedeem_count.equals("")) {
			review_bottom_relay.setVisibility(View.GONE);
		} else {
			review_bottom_relay.setVisibility(View.VISIBLE);
			review_bottom_text.setText(Commonclass.reedeem_count);
		}

		// By their use below, slide_in opens the menu, slide_out closes it, slide_up opens the
		// cart panel and slide_down closes it.
		final Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.slide_in);
		final Animation animAlpha = AnimationUtils.loadAnimation(this,
				R.anim.slide_out);
		final Animation animTrans = AnimationUtils.loadAnimation(this,
				R.anim.slide_up);
		final Animation animAl = AnimationUtils.loadAnimation(this,
				R.anim.slide_down);
		
		home_Icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {		

	// Starts the home screen on top of this one without finishing it, so Back can return here.
	Toast.makeText(Beverage_items_Activity.this, "Please Wait...",
	Toast.LENGTH_SHORT).show();
				Intent i = new Intent(Beverage_items_Activity.this,
						HomePage_Activity.class);
				startActivity(i);

			}
		});
		
		redeem_Icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the cart-open flag before leaving, so the cart icon's next tap here opens
				// the panel instead of closing it.
				Commonclass.addcart_iconClick = false;
				Intent i = new Intent(Beverage_items_Activity.this,
						PointsWallet_Activity.class);
				startActivity(i);

			}
		});

		fav_Icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Beverage_items_Activity.this,
						Review_Activity.class);
				startActivity(i);

			}
		});

		comments_group_item.add("VIEW 9 MORE EARLIER COMMENTS");
		comments_listitems = (ListView) findViewById(R.id.comments_listitems);
		comments_listitems.setVisibility(View.GONE);

		// When comments exist the list is given an explicit height covering all rows, so each row
		// is laid out inside the outer ScrollView instead of scrolling on its own.
		if (Commonclass.comment_ListItems.size() > 0) {
			comments_listitems.setVisibility(View.VISIBLE);
			comments_adapter = new Beverage_comments_adapter(this,
					Commonclass.comment_ListItems);
			comments_listitems.setAdapter(comments_adapter);
			// Needs the adapter already set on the list, which the line above does; the
			// reviewlayouthight dimension is added on top of the row total.
			int list_height = getListViewHeight(comments_listitems);
			int valueInPixels = (int) getResources().getDimension(R.dimen.reviewlayouthight);
			list_height = list_height + valueInPixels;
			comments_listitems.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, list_height));

		} else {
			comments_listitems.setVisibility(View.GONE);
		}
		
		Commonclass.addcart_iconClick = false;
		navigationlist = (ListView) findViewById(R.id.listMenu);

		// Label order matches the icon list below and the position numbers in the click handler,
		// for example index 3 is the cart and index 13 is logout; inserting an entry here shifts
		// every branch.
		navigation_Listitems.add("Home");
		navigation_Listitems.add("Profile");
		navigation_Listitems.add("E Wallet");
		navigation_Listitems.add("My Cart");
		navigation_Listitems.add("Reviews");
		navigation_Listitems.add("Order History");
		navigation_Listitems.add("About Us");
		navigation_Listitems.add("How To Use");
		navigation_Listitems.add("FAQ");
		navigation_Listitems.add("Terms & Conditions");
		navigation_Listitems.add("Notifications");
		navigation_Listitems.add("Facebook");
		navigation_Listitems.add("Privacy Policy");
		navigation_Listitems.add("Log Out");

		navigation_ImageListitems.add(R.drawable.home);
		navigation_ImageListitems.add(R.drawable.profile);
		navigation_ImageListitems.add(R.drawable.evallet);
		navigation_ImageListitems.add(R.drawable.my_cart);
		navigation_ImageListitems.add(R.drawable.reviews_menu);
		navigation_ImageListitems.add(R.drawable.order_history);
		navigation_ImageListitems.add(R.drawable.about_us);
		navigation_ImageListitems.add(R.drawable.how_to_use);
		navigation_ImageListitems.add(R.drawable.faq);
		navigation_ImageListitems.add(R.drawable.terms);
		navigation_ImageListitems.add(R.drawable.notification);
		navigation_ImageListitems.add(R.drawable.facebook_new);
		navigation_ImageListitems.add(R.drawable.privacy);
		navigation_ImageListitems.add(R.drawable.logout);
		
		naviadapter = new AdapterNavigation(this, navigation_Listitems,
				navigation_ImageListitems);
		navigationlist.setAdapter(naviadapter);
		
		// Most branches start another screen, hide the overlay and slide the menu out; this
		// activity is not finished, so Back returns to it.
		navigationlist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					Intent i = new Intent(Beverage_items_Activity.this,
							HomePage_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} else if (position == 1) {
					Intent i = new Intent(Beverage_items_Activity.this,
							Profile_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} else if (position == 2) {
					Intent i = new Intent(Beverage_items_Activity.this,
							PointsWallet_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				 else if (position == 4) {
						Intent i = new Intent(Beverage_items_Activity.this,
								Review_Activity.class);
						startActivity(i);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
				 else if (position == 5) {
					Intent i = new Intent(Beverage_items_Activity.this,
							Ordered_history_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} else if (position == 6) {
					// Positions 6 and 7 open the same Howtouse_Activity and positions 8 and 9 the
					// same Faq_Activity, differing only in the shared cms_position and cms_name
					// values set first.
					Commonclass.cms_position = "6";
					Commonclass.cms_name = "about-us";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Beverage_items_Activity.this,
							Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} 
				 else if (position == 7) {
					Commonclass.cms_position = "7";
					Commonclass.cms_name = "how-to-use";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Beverage_items_Activity.this,
							Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} 
				 else if (position == 8) {
						Commonclass.cms_position = "8";
						Commonclass.cms_name = "faq";
						Commonclass.profile_Linear.setVisibility(View.GONE);
						Intent i = new Intent(Beverage_items_Activity.this,
								Faq_Activity.class);
						startActivity(i);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					} 
				 else if (position == 9) {
						Commonclass.cms_position = "9";
						Commonclass.cms_name = "terms-conditions";
						Commonclass.profile_Linear.setVisibility(View.GONE);
						Intent i = new Intent(Beverage_items_Activity.this,
								Faq_Activity.class);
						startActivity(i);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
				
				else if (position == 3) {
					// The cart opens from the menu only when the shared count is neither "0" nor
					// empty; it then swaps the menu panel for the cart panel and marks the cart as
					// open.
					if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals("")){
		    			Toast.makeText(Beverage_items_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
		    		}else{
					Commonclass.addcart_iconClick = true;
					Commonclass.open_click = false;
					Commonclass.profile_Linear.setVisibility(View.VISIBLE);
					addcart_Relay.startAnimation(animTrans);
					addcart_Relay.setVisibility(View.VISIBLE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
		    		}
				}
				else if (position == 13) {
					// Logout asks for confirmation; choosing No just closes the dialog.
					new AlertDialog.Builder(Beverage_items_Activity.this)
							.setMessage("Do you want to logout application?")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											// Clear activity stack at logout
											// time
											Commonclass.token = "";
											Intent intent = new Intent(
													Beverage_items_Activity.this,
													Loginswiping_Fragment.class);
											((Activity) c).finish();
											// Together these flags start the login screen as the
											// root of a fresh task and remove every other activity
											// of the task, so Back cannot reach a signed-in
											// screen.
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TASK);
											// Clears the cached session values in Commonclass so
											// no later screen in this process reuses the old
											// user's token or profile.
											Commonclass.token = "";
											Commonclass.link_id = "";
											Commonclass.first_Name = "";
											Commonclass.personPhotoUrl = "";
											Commonclass.email = "";
											Commonclass.fb_Click=false;
											Commonclass.gplus_Click = false;
											Commonclass.bitmap = null;
											startActivity(intent);

											// Removes every key in the "your_prefs" file; commit
											// writes synchronously before the handler returns.
											SharedPreferences prefss = getSharedPreferences(
													"your_prefs",
													Context.MODE_PRIVATE);
											SharedPreferences.Editor editor = prefss.edit();
											editor.clear();
											editor.commit();
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {

										}
									}).show();
				} else if (position == 10) {
					Intent i = new Intent(Beverage_items_Activity.this,
							Notification_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} else if (position == 11) {
					// Opens an external web page through ACTION_VIEW with the BROWSABLE category;
					// this branch leaves the menu open.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);

					intent.setData(Uri.parse("https://www.facebook.com/ExampleStorePage?fref=ts"));
					startActivity(intent);
				} else if (position == 12) {
					// Sets the shared CMS values and opens PrivacyPolicyActivity, closing the menu
					// as the other content branches do.
					Commonclass.cms_position = "11";
					Commonclass.cms_name = "privacy policy";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Beverage_items_Activity.this,
							PrivacyPolicyActivity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
			}
		});

		 total_Text = (TextView)findViewById(R.id.total_text);
		 availablepoits_Text = (TextView)findViewById(R.id.available_points_text);
		 balancepoints_Text = (TextView)findViewById(R.id.balance_pointstext);
		 subtotalpoint_text = (TextView)findViewById(R.id.subtotalpoint_text);
		 shippingpointtotal_text = (TextView)findViewById(R.id.shippingpointtotal_text);

		 // Cart totals come from shared strings and get a " Pts" suffix; the same values are
		 // written again whenever the cart is reloaded.
		 total_Text.setText(Commonclass.addcart_Total + " Pts");
		 availablepoits_Text.setText(Commonclass.addcart_Available_points + " Pts");
		 balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");
		 subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
		 shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint + " Pts");

		 addcart_AddIconText = (TextView) findViewById(R.id.addcart_addicontext);
		 addcart_AddIconText.setText(Commonclass.addcart_Count);
		 addcart_iconrelay = (RelativeLayout) findViewById(R.id.addcart_iconrelay);
		 // The cart badge hides when the count is "0" or the last add-to-cart message was "No
		 // stack" or "Already Redeem"; DownloadWebPageTask2 applies the same rule after each add.
		 if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_message.equals("No stack") || Commonclass.addcart_message.equals("Already Redeem")){
			 addcart_iconrelay.setVisibility(View.GONE);
		}else{
		 addcart_AddIconText.setText(Commonclass.addcart_Count);
		 addcart_iconrelay.setVisibility(View.VISIBLE);
		}
		 
		 // The adapter is given the cart list and the views it works with; onResume,
		 // DownloadWebPageTask2 and AddcartTask build it again with the same arguments whenever
		 // the cart list is replaced.
		 addcart_adapter = new Addcart_Adapter(Beverage_items_Activity.this, Commonclass.addcart_Itemlist, addcart_items, addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
		 addcart_items.setAdapter(addcart_adapter);
		 addcart_items
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// The cart row's product id must be numeric or Integer.valueOf throws; it
						// is also saved as Commonclass.pos, which DownloadWebPageTask1 sends as
						// product_id when adding to the cart.
						String pos = Commonclass.addcart_Itemlist.get(position).getaddcartproduct_Id();
						productitems_Val = Integer.valueOf(pos);
						Commonclass.pos = pos;
						
						// Closes the cart panel and restores the category heading before reloading
						// the tapped product, which then opens in a new copy of this screen.
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
		    			Commonclass.addcart_iconClick = false;
		    			heading_text.setText(Commonclass.beverageheader_text);
						Commonclass.headingString = Commonclass.beverageheader_text;
		    			Commonclass.profile_Linear.setVisibility(View.GONE);
      	    	    	addcart_Relay.startAnimation(animAl);
						addcart_Relay.setVisibility(View.GONE);
						DownloadWebPageTask task = new DownloadWebPageTask();
						task.execute();

					}
				});
		
		 promotion_bottomdetails = (RelativeLayout) findViewById(R.id.promotion_bottomdetails);
		 promotionsubtotalpoint_text = (TextView)findViewById(R.id.promotionsubtotalpoint_text);
		 promotionshippingtotal_text = (TextView)findViewById(R.id.promotionshippingtotal_text);
		 promotiontotalpoint_text= (TextView)findViewById(R.id.promotiontotalpoint_text);
		 
		 bottom_relaydetails = (RelativeLayout) findViewById(R.id.bottomdetails);
		 
		 // The promotion footer shows the same subtotal, shipping and total values as the points
		 // footer, prefixed with "$" instead of suffixed with " Pts".
		 promotionsubtotalpoint_text.setText("$" + Commonclass.addcart_subtotalpoint);
		 promotionshippingtotal_text.setText("$" + Commonclass.addcart_shippingpoint);
		 promotiontotalpoint_text.setText("$" + Commonclass.addcart_Total);
			
				// The cart icon toggles the cart panel; with a count of "0" or empty it only shows
				// a toast and changes nothing.
				Commonclass.addcart_iconnew.setOnClickListener(new OnClickListener() {
			        public void onClick(View v) {
			    		if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals("")){
				    			Toast.makeText(Beverage_items_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
				    		}else{
			    		// Opening: sets the heading to "Cart", closes the menu first if it is open
			    		// so only one panel shows, then reveals the overlay and slides the panel
			    		// up.
			    		if(!Commonclass.addcart_iconClick ){
			    			heading_text.setText("Cart");
			    			Commonclass.addcart_iconnew.setClickable(true);
			    			Commonclass.addcart_iconClick = true;
			    			Commonclass.addcart_iconnew.setImageResource(R.drawable.cart_black);
			    			if(Commonclass.open_click){
			    				Commonclass.open_click = false;
			    				layout.startAnimation(animAlpha);
			    				layout.setVisibility(View.GONE);
			    			}
			    			Commonclass.profile_Linear.setVisibility(View.VISIBLE);
			      	    	addcart_Relay.startAnimation(animTrans);
							addcart_Relay.setVisibility(View.VISIBLE);
							// A promotionStatus of "Yes" shows the dollar footer and hides the
							// points footer; any other value shows the points footer.
							if(Commonclass.promotionStatus.equals("Yes")){
								 promotion_bottomdetails.setVisibility(View.VISIBLE);
								 bottom_relaydetails.setVisibility(View.GONE);
						}else{
							bottom_relaydetails.setVisibility(View.VISIBLE);
							promotion_bottomdetails.setVisibility(View.GONE);
						}
							}else {
			    				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
				    			Commonclass.addcart_iconClick = false;
				    			heading_text.setText(Commonclass.beverageheader_text);
								Commonclass.headingString = Commonclass.beverageheader_text;
				    			Commonclass.profile_Linear.setVisibility(View.GONE);
				      	    	addcart_Relay.startAnimation(animAl);
								addcart_Relay.setVisibility(View.GONE);
			    			}
			    		}
			        }
			});
		
				// The menu button toggles the menu; when opening it first closes the cart panel if
				// open, and it always resets the heading and cart icon image.
				menu_Button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						heading_text.setText(Commonclass.beverageheader_text);
						Commonclass.headingString = Commonclass.beverageheader_text;
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						if (!Commonclass.open_click) {
							Commonclass.open_click = true;
							if(Commonclass.addcart_iconClick){
								Commonclass.addcart_iconClick = false;
								addcart_Relay.startAnimation(animAl);
								addcart_Relay.setVisibility(View.GONE);
							}
							Commonclass.profile_Linear.setVisibility(View.VISIBLE);
							layout.startAnimation(animTranslate);
							layout.setVisibility(View.VISIBLE);
						} else {
							Commonclass.open_click = false;
							Commonclass.profile_Linear.setVisibility(View.GONE);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);
						}

					}
				});

		sample_Button = (Button) findViewById(R.id.beveragesample_button);
		size_Button = (Button) findViewById(R.id.size_button);
		colour_Button = (Button) findViewById(R.id.colour_button);
		event_Button = (Button) findViewById(R.id.event_button);
		sizecolour_layout = (LinearLayout)findViewById(R.id.sizecolour_layout);
		
		 heading_text.setText(Commonclass.beverageheader_text);
		 
		 Commonclass.headingString = Commonclass.beverageheader_text;
		 
		 // The category name chooses the action buttons: Liquor hides nutrition and size/colour,
		 // hides the action button until an event is confirmed, and shows the event button only
		 // when events exist.
		 if(Commonclass.beverageheader_text.equals("Liquor")){
			 nutritious_Button.setVisibility(View.GONE);
	    	 event_Button.setVisibility(View.VISIBLE);
	    	 sizecolour_layout.setVisibility(View.GONE);
	    	 sample_Button.setText("Redeem");
	    	 sample_Button.setVisibility(View.GONE);
	    	if(Commonclass.event_Array.size() == 0){
	    		event_Button.setVisibility(View.GONE);
	    	}else{
	    		event_Button.setVisibility(View.VISIBLE);
	    	} 
	     }
	    else if(Commonclass.beverageheader_text.equals("Store")){
	    	 nutritious_Button.setVisibility(View.VISIBLE);
	    	 event_Button.setVisibility(View.GONE);
	    	 sample_Button.setText("Buy Now");
	    	 if(Commonclass.size_Name.size() == 0 && Commonclass.colour_Name.size() == 0){
		    		sizecolour_layout.setVisibility(View.GONE);
		    	}else{
		    		sizecolour_layout.setVisibility(View.VISIBLE);
		    	}
	     }else{
	    	 nutritious_Button.setVisibility(View.VISIBLE);
	    	 event_Button.setVisibility(View.GONE);
	    	 sample_Button.setText("Redeem");
	    	 if(Commonclass.size_Name.size() == 0 && Commonclass.colour_Name.size() == 0){
		    		sizecolour_layout.setVisibility(View.GONE);
		    	}else{
		    		sizecolour_layout.setVisibility(View.VISIBLE);
		    	}
	     }

		// The size panel and its single-choice list are rebuilt from Commonclass.size_Name on each
		// tap; an empty list only shows a toast.
		size_Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if(Commonclass.size_Name.size() > 0 ){
					size_Relay = (LinearLayout) findViewById(R.id.size_details_relay);
					size_Relay.setVisibility(View.VISIBLE);
					ListView lv = (ListView) findViewById(R.id.size_listitems);
					Size_Adapter adapter = new Size_Adapter(
							Beverage_items_Activity.this, Commonclass.size_Name);
					lv.setAdapter(adapter);
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				}else{
					Toast.makeText(Beverage_items_Activity.this, "Size Items Empty", Toast.LENGTH_SHORT).show(); 	
				}
				
			}

		});

		Button oksize = (Button) findViewById(R.id.size_backbutton);
		oksize.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK refuses to close while selected_position is still -1, the value onCreate
				// reset it to; the two close controls below hide the panel without that check.
				if (Commonclass.selected_position == -1) {
					Toast.makeText(Beverage_items_Activity.this,
							"Please Choose Size", Toast.LENGTH_SHORT).show();
				} else {
					size_Relay.setVisibility(View.GONE);
				}
			}
		});
		close_size.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				size_Relay.setVisibility(View.GONE);
			}
		});
		close_size_relay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				size_Relay.setVisibility(View.GONE);
			}
		});

		// Same pattern as the size panel, using the colour list and colorselected_position.
		colour_Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if(Commonclass.colour_Name.size() > 0 ){
					color_Relay = (LinearLayout) findViewById(R.id.color_details_relay);
					color_Relay.setVisibility(View.VISIBLE);
					ListView lv = (ListView) findViewById(R.id.color_listitems);
					Colour_Adapter adapter = new Colour_Adapter(
							Beverage_items_Activity.this, Commonclass.colour_Name);
					lv.setAdapter(adapter);
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				}else{
					Toast.makeText(Beverage_items_Activity.this, "Color Items Empty", Toast.LENGTH_SHORT).show(); 	
				}
			}

		});

		Button okcolor = (Button) findViewById(R.id.color_backbutton);
		okcolor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Commonclass.colorselected_position == -1) {
					Toast.makeText(Beverage_items_Activity.this,
							"Please Choose Color", Toast.LENGTH_SHORT).show();
				} else {
					color_Relay.setVisibility(View.GONE);
				}
			}
		});

		close_color.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				color_Relay.setVisibility(View.GONE);
			}
		});
		close_color_relay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				color_Relay.setVisibility(View.GONE);
			}
		});
	

		// Four cases decide whether the add-to-cart request may run: no options and no event, no
		// options but an event, options with nothing chosen, and options with something chosen.
		sample_Button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// With no sizes, colours or event id, Liquor items still need at least one event
				// to exist; other categories go straight to the request.
				if(Commonclass.size_Name.size() == 0 && Commonclass.colour_Name.size() == 0  && Commonclass.event_Id.equals("")){
					
																				
					if(Commonclass.beverageheader_text.equals("Liquor")){  // CHECK FOR LIQUOR EVENT
						if(Commonclass.event_Array.size() == 0){
							Toast.makeText(Beverage_items_Activity.this, "No Events Found", Toast.LENGTH_SHORT).show();
						}
						else {
							networkCheck();
						}
					}
					else {
						networkCheck();
					}
					System.out.println("CHECK EVENT If");
				}
				else if(Commonclass.size_Name.size() == 0 && Commonclass.colour_Name.size() == 0 && !Commonclass.event_Id.equals("")){
					new AlertDialog.Builder(Beverage_items_Activity.this)
					.setMessage("Are you above the legal age of 18 ?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,int arg1) {
									networkCheck();
								}
							})
					.setNegativeButton(	"No",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,int arg1) {
								}
							}).show();
				}
				else if(Commonclass.size_Id.equals("") && Commonclass.colour_Id.equals("") ){
					// Reached when sizes or colours exist but neither id is set; choosing just one
					// of the two is enough to reach the else branch, for example size_Id "3" with
					// an empty colour_Id.
					Toast.makeText(Beverage_items_Activity.this,
							"Please Choose Size and Color", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Here at least one of size_Id or colour_Id is set, so the request runs with
					// the other id empty.
					networkCheck();
					System.out.println("CHECK EVENT ELSE");
				}
			}
			// Runs the add-to-cart task only when an active network is connected; without one the
			// tap does nothing and shows no message.
			public void networkCheck()
			{
				ConnectivityManager connMgr = (ConnectivityManager)
					        getSystemService(Context.CONNECTIVITY_SERVICE);
					    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
					    if (networkInfo != null && networkInfo.isConnected()) {
					    		DownloadWebPageTask1 task = new DownloadWebPageTask1();
								task.execute();
					    }
			}

		});
		// The event list is bound once here from Commonclass.event_val1 and eventImage, and stays
		// bound while the panel is opened and closed.
		event_Relay = (LinearLayout) findViewById(R.id.event_relay);
		ListView lv = (ListView) findViewById(R.id.event_listitems);
		
		 EventAdapter adapter = new EventAdapter(Beverage_items_Activity.this,
		 Commonclass.event_val1,Commonclass.eventImage);
		 lv.setAdapter(adapter);
		 
			Commonclass.addcart_iconnew.setEnabled(true);
			menu_Button.setEnabled(true);

		// A row tap only records the position; the OK button below acts on it.
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Commonclass.eventselected_position = position;

			}
		});

		// While the event panel is open the cart, search and menu controls are disabled; each of
		// the four close handlers turns them back on.
		event_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				event_Relay.setVisibility(View.VISIBLE);
				
				// search_icon is assigned later in onCreate, before any click can arrive.
				Commonclass.addcart_iconnew.setEnabled(false);
				search_icon.setEnabled(false);
				menu_Button.setEnabled(false);
				

			}
		});

		Button okevent = (Button) findViewById(R.id.event_backbutton);

		beverage_linear_event = (RelativeLayout)findViewById(R.id.beverage_linear_event);
		event_beveragestartdatetext = (TextView)findViewById(R.id.event_beveragestartdatetext);
		event_beveragesenddatetext = (TextView)findViewById(R.id.event_beveragesenddatetext);
		event_beveragesnametext = (TextView)findViewById(R.id.event_beveragesnametext);
		event_beveragesdescriptiontext = (TextView)findViewById(R.id.event_beveragesdescriptiontext);
		SelectedEventImage = (ImageView)findViewById(R.id.SelectedEventImage);
		
		
		okevent.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// With no event chosen the panel closes and both the event details block
						// and the action button are hidden.
						if(Commonclass.eventselected_position == -1){
							beverage_linear_event.setVisibility(View.GONE);
							event_Relay.setVisibility(View.GONE);
							Commonclass.addcart_iconnew.setEnabled(true);
							search_icon.setEnabled(true);
							menu_Button.setEnabled(true);
							sample_Button.setVisibility(View.GONE);
						}
						else {
							// With an event chosen the action button is shown and the details
							// block is filled from the shared eventbeverage fields.
							event_Relay.setVisibility(View.GONE);
							sample_Button.setVisibility(View.VISIBLE);
							Commonclass.addcart_iconnew.setEnabled(true);
							search_icon.setEnabled(true);
							menu_Button.setEnabled(true);
							
							event_beveragestartdatetext.setText("Start-" +   Commonclass.eventbeveragestartDate);
							event_beveragesenddatetext.setText("End-" + Commonclass.eventbeverageendDate);
							event_beveragesnametext.setText(Commonclass.eventbeverageTitle);
							event_beveragesdescriptiontext.setText(Commonclass.eventbeverageDescription);
							beverage_linear_event.setVisibility(View.VISIBLE);
							
							// The image shown for the chosen event is the product thumbnail;
							// failures are ignored as in the other image loads.
							try{
							if(Commonclass.image_thumbnail != null && !Commonclass.image_thumbnail.toString().isEmpty() ){  
									com.nostra13.universalimageloader.core.ImageLoader.getInstance()
									.displayImage(Commonclass.image_thumbnail,
											SelectedEventImage, options,
											new SimpleImageLoadingListener() {
												@Override
												public void onLoadingStarted(
														String imageUri, View view) {
												}

												@Override
												public void onLoadingFailed(
														String imageUri, View view,
														FailReason failReason) {
												}

												@Override
												public void onLoadingComplete(
														String imageUri, View view,
														Bitmap loadedImage) {
												}
											},
											new ImageLoadingProgressListener() {
												@Override
												public void onProgressUpdate(
														String imageUri, View view,
														int current, int total) {
												}
											});
										}
								} catch (Exception e) {
								}
						}

					}

				});

		close_event.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				event_Relay.setVisibility(View.GONE);
				Commonclass.addcart_iconnew.setEnabled(true);
				search_icon.setEnabled(true);
				menu_Button.setEnabled(true);
			}
		});
		close_event_relay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				event_Relay.setVisibility(View.GONE);
				Commonclass.addcart_iconnew.setEnabled(true);
				search_icon.setEnabled(true);
				menu_Button.setEnabled(true);
			}
		});

		nutritiousImage = (ImageView) findViewById(R.id.nutritious_image);
		nutritious_titlelistitemtext = (TextView) findViewById(R.id.nutritious_titlelistitemtext);
		nutritious_titlelistitemtext.setText(Commonclass.title);

		 // Loads the product thumbnail into the nutrition panel header with the same options and
		 // empty listeners.
		 try{
			if(Commonclass.image_thumbnail != null && !Commonclass.image_thumbnail.toString().isEmpty() ){  
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(Commonclass.image_thumbnail, nutritiousImage, options, 
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri, View view) {
								}
								@Override
								public void onLoadingFailed(String imageUri, View view,
										FailReason failReason) {
								}
								@Override
								public void onLoadingComplete(String imageUri, View view,
										Bitmap loadedImage) {
								}
							}, 
							new ImageLoadingProgressListener() {
								@Override
								public void onProgressUpdate(String imageUri, View view,
										int current, int total) {
								}
							});
						}
					} catch (Exception e) {
					}

		// The nutrition panel is built from Commonclass.nutritious_Array on each tap; an empty
		// list shows a toast instead.
		nutritious_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Commonclass.nutritious_Array.size() == 0) {
					Toast.makeText(Beverage_items_Activity.this,
							"Nutritious Items Empty", Toast.LENGTH_SHORT)
							.show();
				} else {
					nutritious_relay = (LinearLayout) findViewById(R.id.nutritious_details_relay);
					nutritious_relay.setVisibility(View.VISIBLE);
					ListView nutritiousListView = (ListView) findViewById(R.id.nutritious_listitems);
					Nutritious_Adapter nutritiousAdapter = new Nutritious_Adapter(
							Beverage_items_Activity.this,
							Commonclass.nutritious_Array);
					nutritiousListView.setAdapter(nutritiousAdapter);
				}

			}
		});

		// Hides the panel that the nutrition button made visible.
		Button back = (Button) findViewById(R.id.nutritious_backbutton);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				nutritious_relay.setVisibility(View.GONE);

			}
		});
		
	  checkout_Button = (ImageView) findViewById(R.id.addcart_checkbutton);
      checkout_Button.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The cart id list is rebuilt from the current cart items on each checkout tap;
			// PromotionPaypalTask and ReedeemTask both send this shared list.
			Commonclass.cartid_List = new JSONArray();
			for(int i = 0; i < Commonclass.addcart_Itemlist.size(); i++){
	    		 Commonclass.cartid_List.put(Commonclass.addcart_Itemlist.get(i).getcartId());
			}
			// JSONArray built from the shared addcartproduct_Id collection, sent by ReedeemTask as
			// the product ids.
			Commonclass.product_Idarray=new JSONArray(Commonclass.addcartproduct_Id);
		// Promotion carts go to the payment screen; other carts are redeemed with points through
		// ReedeemTask.
		if(Commonclass.promotionStatus.equals("Yes")){
		// The payment screen opens only with a non-empty address; otherwise the address prompt is
		// shown instead.
		if(!Commonclass.address.isEmpty()) {
			addcart_Relay.startAnimation(animAl);
			Commonclass.profile_Linear.setVisibility(View.GONE);
			addcart_Relay.setVisibility(View.GONE);
			Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
			Intent i=new Intent(Beverage_items_Activity.this,PayPal_SampleActivity.class);
			startActivity(i);
		}
		else {
			UpdateAddressRelay.setVisibility(View.VISIBLE);
		}
		}else{
			ReedeemTask reedeemtask = new ReedeemTask();
			reedeemtask.execute();
			}
		}
	});
	      
		bevarage_Fav1 = (ImageView) findViewById(R.id.beverage_fav_icon1);
		bevarage_Fav2 = (ImageView) findViewById(R.id.beverage_fav_icon2);
		bevarage_Fav3 = (ImageView) findViewById(R.id.beverage_fav_icon3);
		bevarage_Fav4 = (ImageView) findViewById(R.id.beverage_fav_icon4);
		bevarage_Fav5 = (ImageView) findViewById(R.id.beverage_fav_icon5);

		// A rating string of "1" to "5" turns that many stars orange from the left; any other
		// text, such as "0", "3.5" or "", sets all five to gray.
		if (Commonclass.details_Rating.equals("1")) {
			bevarage_Fav1.setBackgroundResource(R.drawable.star_orange);
		} else if (Commonclass.details_Rating.equals("2")) {
			bevarage_Fav1.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav2.setBackgroundResource(R.drawable.star_orange);
		} else if (Commonclass.details_Rating.equals("3")) {
			bevarage_Fav1.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav2.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav3.setBackgroundResource(R.drawable.star_orange);
		} else if (Commonclass.details_Rating.equals("4")) {
			bevarage_Fav1.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav2.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav3.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav4.setBackgroundResource(R.drawable.star_orange);
		} else if (Commonclass.details_Rating.equals("5")) {
			bevarage_Fav1.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav2.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav3.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav4.setBackgroundResource(R.drawable.star_orange);
			bevarage_Fav5.setBackgroundResource(R.drawable.star_orange);
		} else {
			// Only this branch sets gray; in the numbered branches the unlit stars keep the
			// background from the layout.
			bevarage_Fav1.setBackgroundResource(R.drawable.star_gray);
			bevarage_Fav2.setBackgroundResource(R.drawable.star_gray);
			bevarage_Fav3.setBackgroundResource(R.drawable.star_gray);
			bevarage_Fav4.setBackgroundResource(R.drawable.star_gray);
			bevarage_Fav5.setBackgroundResource(R.drawable.star_gray);
		}

		search_icon = (ImageView) findViewById(R.id.search_icon);
		// Opens the search screen with the same slide animations the menu uses.
		search_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Beverage_items_Activity.this,
						Search_Item_class.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});
		
	// Stops the parent from intercepting touches on the cart list so the list scrolls by itself
	// inside its panel.
	addcart_items.setOnTouchListener(new OnTouchListener() {

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	// Disallow the touch request for parent scroll on touch of child view
	v.getParent().requestDisallowInterceptTouchEvent(true);
	// Returning false leaves the event unconsumed, so the ListView still handles scrolling and row
	// clicks.
	return false;
	}
	});
	
	UpdateAddressRelay = (LinearLayout) findViewById(R.id.UpdateAddressRelay);
	UpdateAddressButton = (Button)findViewById(R.id.UpdateAddressButton);
	CancelButton = (Button)findViewById(R.id.CancelButton);
	
	// Opens the profile screen to edit the address; the prompt stays visible until Cancel hides
	// it.
	UpdateAddressButton.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i =new Intent(Beverage_items_Activity.this,Profile_Activity.class);
			startActivity(i);
			
		}
	});
	CancelButton.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			UpdateAddressRelay.setVisibility(View.GONE);
		}
	});	
	
}

	/**
	 * Estimates the full height of a list so it can be shown unscrolled; an empty adapter gives 0,
	 * and the list must already have an adapter.
	 */
	public int getListViewHeight(ListView lv) {
		ListAdapter adapter = lv.getAdapter();

		int size = adapter.getCount();
		// Under UNSPECIFIED specs a ListView measures to roughly its first row plus padding, so
		// that figure is used as the height of every row.
		lv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Adds one divider per row; for example 4 rows measured at 100 pixels with 1 pixel
		// dividers give 400 + 4 = 404.
		int totalHeight = (lv.getMeasuredHeight() * size)
				+ ((size) * lv.getDividerHeight());
		return totalHeight;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint);

	}
	
	/**
	 * On each return to this screen the heading is reset when searchpageClick is "1" or "0"; any
	 * other value leaves it as it is.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(Commonclass.searchpageClick.equals("1") ){
			heading_text.setText(Commonclass.beverageheader_text);
			Commonclass.headingString = Commonclass.beverageheader_text;
		}else if(Commonclass.searchpageClick.equals("0")){
			heading_text.setText(Commonclass.beverageheader_text);	
			Commonclass.headingString = Commonclass.beverageheader_text;
		}
		
		// A non-empty cart is rebound and its totals rewritten, so changes made on other screens
		// show here.
		if(Commonclass.addcart_Itemlist.size() > 0 ){
		addcart_adapter = new Addcart_Adapter(Beverage_items_Activity.this, Commonclass.addcart_Itemlist, addcart_items,
		addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,
		Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
		addcart_items.setAdapter(addcart_adapter);
		addcart_AddIconText.setText(Commonclass.addcart_Count);
		total_Text.setText(Commonclass.addcart_Total + " Pts");
		availablepoits_Text.setText(Commonclass.addcart_Available_points + " Pts");
		balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");
		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
		shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint + " Pts");
		promotionsubtotalpoint_text.setText("$" + Commonclass.addcart_subtotalpoint);
		promotionshippingtotal_text.setText("$" + Commonclass.addcart_shippingpoint);
		promotiontotalpoint_text.setText("$"+ Commonclass.addcart_Total);
		}
		// The flag is cleared before the task starts so the payment transaction is posted once per
		// flag set, even if onResume runs again.
		if(Commonclass.paypalClick){
			Commonclass.paypalClick = false; 
			PromotionPaypalTask paypaltask = new PromotionPaypalTask();
			paypaltask.execute();
			}
		}
	
	/**
	 * Applies the same heading reset when leaving the screen as onResume does on return.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(Commonclass.searchpageClick.equals("1") ){
			heading_text.setText(Commonclass.beverageheader_text);
			Commonclass.headingString = Commonclass.beverageheader_text;
		}else if(Commonclass.searchpageClick.equals("0")){
			heading_text.setText(Commonclass.beverageheader_text);	
			Commonclass.headingString = Commonclass.beverageheader_text;
		}
	}
	
	/**
	 * Loads one product's details by id, replaces the shared product state in Commonclass, and
	 * opens a fresh copy of this screen that reads it.
	 */
	class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			// Non-cancelable, so the user waits until onPostExecute dismisses it.
			mDialog = new ProgressDialog(Beverage_items_Activity.this);
			mDialog.setMessage("Please Wait...");
			mDialog.setCancelable(false);
			mDialog.show();
			;
		};

		@Override
		protected String doInBackground(String... arg0) {

			// The token is appended right after the base URL resource, then the product id
			// parameter.
			json = GetJSON
					.getData(getResources().getString(R.string.category_details)
							+ Commonclass.token + "&product_id="
							+ productitems_Val);

			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// A null json from the request would throw outside the JSONException catch.
			try {
				String status = json.getString("status");
				JSONArray array = json
						.getJSONArray("products");

				// The option lists are replaced before the status check, so even a non-success
				// status empties the sizes, colours, events and nutrition of the current screen.
				Commonclass.nutritious_Array = new ArrayList<String>();
				Commonclass.size_Name = new ArrayList<String>();

				Commonclass.size_ID = new ArrayList<String>();

				Commonclass.colour_Name = new ArrayList<String>();

				Commonclass.colour_ID = new ArrayList<String>();

				Commonclass.event_Array = new ArrayList<String>();

				Commonclass.event_ID = new ArrayList<String>();

				Commonclass.comments_Array = new JSONArray();
				Commonclass.event_jsonArray = new JSONArray();
				if (status.equals("success")) {
					// Each product overwrites the single-valued fields, so with several products
					// the last one wins, while the size, colour, event and nutrition lists keep
					// growing across all of them.
					for (int i = 0; i < array.length(); i++) {

						// Comments and event items are recreated per product, so only the last
						// product's remain; with no products these lists keep their previous
						// contents.
						Commonclass.comment_ListItems = new ArrayList<Comments_Item>();
						Commonclass.event_val1 = new ArrayList<Event_Items>();
						// The category name becomes beverageheader_text, which chooses the buttons
						// and heading of the new screen.
						Commonclass.beverageheader_text = array.getJSONObject(i).getString("category_name");
						Commonclass.title = array.getJSONObject(i)
								.getString("title");
						Commonclass.title_description = array.getJSONObject(i)
								.getString("title_description");
						Commonclass.description = array.getJSONObject(i)
								.getString("description");
						// The image URL is the base URL resource followed by the product's image1
						// path.
						Commonclass.image_thumbnail = getResources().getString(R.string.url_image)
								+ array.getJSONObject(i).getString("image1");
						Commonclass.details_Rating = array.getJSONObject(i)
								.getString("rating");
						Commonclass.product_Points = array.getJSONObject(i)
								.getString("product_points");
						Commonclass.comments_Array = array.getJSONObject(i)
								.getJSONArray("comments");
						Commonclass.event_jsonArray = array.getJSONObject(i)
								.getJSONArray("event");
						// Each comment object must have all four keys or getString throws and the
						// whole load falls into the catch.
						for (int k = 0; k < Commonclass.comments_Array.length(); k++) {
							Comments_Item streamNews = new Comments_Item();
							streamNews.setcomment(Commonclass.comments_Array
									.getJSONObject(k).getString("comment"));
							streamNews
									.setcomment_profile_image(Commonclass.comments_Array
											.getJSONObject(k).getString(
													"profile_image"));
							streamNews
									.setcomment_firstName(Commonclass.comments_Array
											.getJSONObject(k).getString(
													"firstName"));
							streamNews
									.setcomment_createdDate(Commonclass.comments_Array
											.getJSONObject(k).getString(
													"createdDate"));

							Commonclass.comment_ListItems.add(streamNews);
						}
						for (int s = 0; s < Commonclass.event_jsonArray.length(); s++) {
							Event_Items streamNews = new Event_Items();
							streamNews.setevent_name(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_name"));
							streamNews.setevent_start_date(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_start_date"));
							streamNews.setevent_end_date(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_end_date"));
							streamNews.setevent_description(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_description"));
							streamNews.setevent_id(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_id"));
							streamNews.setevent_redeem(Commonclass.event_jsonArray
									.getJSONObject(s).getString("redeem"));
							Commonclass.event_val1.add(streamNews);

						}
						// A product missing any of the size, color or nutrious arrays throws here
						// and no new screen is opened.
						JSONArray size_array = array.getJSONObject(i)
								.getJSONArray("size");
						JSONArray colour_array = array.getJSONObject(i)
								.getJSONArray("color");
						JSONArray nutrious_array = array.getJSONObject(i)
								.getJSONArray("nutrious");
						for (int j = 0; j < size_array.length(); j++) {
							Commonclass.size_ID.add(size_array.getJSONObject(j)
									.getString("size_id"));
							Commonclass.size_Name.add(size_array.getJSONObject(
									j).getString("size_name"));
						}
						for (int j = 0; j < colour_array.length(); j++) {
							Commonclass.colour_ID.add(colour_array.getJSONObject(j).getString("color_id"));
							Commonclass.colour_Name.add(colour_array.getJSONObject(j).getString("color_name"));
						}
						// Reads the same "event" array again, this time for the plain name and id
						// lists that the Liquor checks and event button use.
						JSONArray event_array = array.getJSONObject(i)
								.getJSONArray("event");
						for (int j = 0; j < event_array.length(); j++) {
							Commonclass.event_Array.add(event_array.getJSONObject(
									j).getString("event_name"));
							Commonclass.event_ID.add(event_array.getJSONObject(j)
									.getString("event_id"));
						}
						for (int j = 0; j < nutrious_array.length(); j++) {
							Commonclass.nutritious_Array.add(nutrious_array
									.getJSONObject(j).getString("nutritious"));
						}

					}
					// Starts a new instance over this one, whose onCreate reads the values just
					// stored; this instance stays on the back stack.
					Intent intent = new Intent(Beverage_items_Activity.this,
							Beverage_items_Activity.class);
					startActivity(intent);

				}
				mDialog.dismiss();
			} catch (JSONException e) {
				// A missing key or malformed response dismisses the dialog and shows a generic
				// error instead of opening the screen.
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
		}

	}

	/**
	 * Adds the current product with its chosen options to the cart, then chains into
	 * DownloadWebPageTask2 to reload the cart.
	 */
	class DownloadWebPageTask1 extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(Beverage_items_Activity.this);
			mDialog.setMessage(getResources().getString(
					R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();
			;
		};

		@Override 
		protected String doInBackground(String... arg0) {

			// Unchosen options are sent as empty values, for example pos "12" with size "3" and
			// nothing else gives product_id=12&size_id=3&color_id=&event_id=.
			json = GetJSON
					.getData(getResources().getString(R.string.Add_cart)
							+ Commonclass.token + "&product_id="
							+ Commonclass.pos + "&size_id="
							+ Commonclass.size_Id + "&color_id="
							+ Commonclass.colour_Id + "&event_id="
							+ Commonclass.event_Id + "");

			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String status = json.getString("status");
				// On success the server message is both shown and kept, because
				// DownloadWebPageTask2 hides the badge for "No stack" or "Already Redeem".
				if (status.equals("success")) {
					Toast.makeText(Beverage_items_Activity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
					Commonclass.addcart_message	= json.getString("message");
					DownloadWebPageTask2 task = new DownloadWebPageTask2();
					task.execute();
				} else {
					// On failure only the server message is shown and the cart is not reloaded.
					Toast.makeText(Beverage_items_Activity.this,json.getString("message"), Toast.LENGTH_SHORT).show();
				}
				mDialog.dismiss();
			} catch (JSONException e) {
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reloads the cart list on a background thread and then rebinds the cart panel and footers on
	 * the UI thread.
	 */
	private class DownloadWebPageTask2 extends AsyncTask<String, Void, List<String>> {
		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
			try {
				// The views are refreshed only while mTimeout is false; the totals shown come from
				// whatever the shared Commonclass fields hold at this point.
				if (!mTimeout) {
					addcart_adapter = new Addcart_Adapter(Beverage_items_Activity.this, Commonclass.addcart_Itemlist, addcart_items, addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
					addcart_items.setAdapter(addcart_adapter);
					total_Text.setText(Commonclass.addcart_Total + " Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points + " Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint + " Pts");
					promotionsubtotalpoint_text.setText("$" + Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$" + Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"+ Commonclass.addcart_Total);
					// Same badge rule as in onCreate, using the message just stored by
					// DownloadWebPageTask1.
					if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_message.equals("No stack") || Commonclass.addcart_message.equals("Already Redeem")){
					addcart_iconrelay.setVisibility(View.GONE);
					}else{
					addcart_AddIconText.setText(Commonclass.addcart_Count);
					addcart_iconrelay.setVisibility(View.VISIBLE);
					}
					mDialog.dismiss();

				}
			} catch (Exception e) {
				// Any failure while rebinding only dismisses the dialog.
				mDialog.dismiss();
			}

		}

		@Override
		protected void onPreExecute() {

		}

		@SuppressLint("NewApi")
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		/**
		 * Returns null; the result is ignored and onPostExecute reads Commonclass.addcart_Itemlist
		 * instead.
		 */
		@Override
		protected ArrayList<String> doInBackground(String... params) {
			try {
				String link = getResources().getString(
						R.string.view_cart)
						+ Commonclass.token;
				// The list is replaced only if both the request and the parse succeed; on failure
				// the old list stays.
				String json = GetJSON.getJsonByGetMethod(link);
				Commonclass.addcart_Itemlist = ParseJSON.getAddcartProduct(json);
			} catch (Exception e) {
				// doInBackground runs off the UI thread, so the dismiss and toast are posted to
				// the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						mDialog.dismiss();
						Toast.makeText(Beverage_items_Activity.this, "Some Network Error Occurred", Toast.LENGTH_SHORT).show();
					}
				});
				e.printStackTrace();
			}
			return null;

		}
	}
	 /**
	  * Fetches the cart and rebinds the panel after a redeem or promotion payment; an empty cart
	  * closes the panel and resets the icon.
	  */
	 private class AddcartTask extends AsyncTask<String, Void, String>{

	protected void onPreExecute() {
	cartDialog = new ProgressDialog(Beverage_items_Activity.this);
	cartDialog.setMessage("Please Wait...");
	cartDialog.setCancelable(false);
	cartDialog.show();
	};

	@Override
	protected String doInBackground(String... params) {
		String link = getResources().getString(R.string.view_cart)
				+ Commonclass.token;
		// Uses getData for a JSONObject, while DownloadWebPageTask2 uses the string form of the
		// same cart request.
		jsonCart = GetJSON.getData(link);
		return "Success";
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(String result) {
	super.onPostExecute(result);

	try {
		String status = jsonCart.getString("status");
		if (status.equals("success")) {
			// The object is turned back into a string because the cart parser takes text.
			Commonclass.addcart_Itemlist = ParseJSON.getAddcartProduct(jsonCart.toString());
			addcart_adapter = new Addcart_Adapter(Beverage_items_Activity.this, Commonclass.addcart_Itemlist, addcart_items, addcart_AddIconText, total_Text, availablepoits_Text, balancepoints_Text, addcart_iconrelay, addcart_Relay, Commonclass.profile_Linear, subtotalpoint_text, shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
			addcart_items.setAdapter(addcart_adapter);
			total_Text.setText(Commonclass.addcart_Total + " Pts");
			availablepoits_Text.setText(Commonclass.addcart_Available_points + " Pts");
			balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");
			subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
			shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint + " Pts");
			promotionsubtotalpoint_text.setText("$" + Commonclass.addcart_subtotalpoint);
			promotionshippingtotal_text.setText("$" + Commonclass.addcart_shippingpoint);
			promotiontotalpoint_text.setText("$"+ Commonclass.addcart_Total);
			// A count of "0" slides the cart panel down, hides the overlay and badge, and marks
			// the cart closed, so the next icon tap sees an empty cart.
			if(Commonclass.addcart_Count.equals("0")){
			Animation animAl = AnimationUtils.loadAnimation(Beverage_items_Activity.this,R.anim.slide_down);
			addcart_Relay.startAnimation(animAl);
			Commonclass.profile_Linear.setVisibility(View.GONE);
			addcart_Relay.setVisibility(View.GONE);
			addcart_iconrelay.setVisibility(View.GONE);
			Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
			Commonclass.addcart_iconClick = false;
			}else{
			addcart_iconrelay.setVisibility(View.VISIBLE);
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			}
			cartDialog.dismiss();

		} else {
			// On a non-success status only the server message is shown; the badge follows the
			// existing shared count.
			Toast.makeText(Beverage_items_Activity.this,jsonCart.getString("message").toString(),Toast.LENGTH_SHORT).show();
			if(Commonclass.addcart_Count.equals("0")){
			addcart_iconrelay.setVisibility(View.GONE);
			addcart_AddIconText.setVisibility(View.GONE);
			}else{
			addcart_iconrelay.setVisibility(View.VISIBLE);
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			}
		}
	cartDialog.dismiss();
	} catch (Exception e) {
	Toast.makeText(Beverage_items_Activity.this, "Netconnection Error",Toast.LENGTH_SHORT).show();
	cartDialog.dismiss();
	}
	}

	}
	 /**
	  * Posts the promotion payment for the cart built at checkout, then refreshes points, counts
	  * and the cart.
	  */
	 private class PromotionPaypalTask extends AsyncTask<String, Void, String>{

	@SuppressLint("NewApi")
	@Override
	protected void onPreExecute() {
	// Unlike the other dialogs this one stays cancelable, so the user can dismiss it while the
	// request runs.
	promotionDialog = new ProgressDialog(Beverage_items_Activity.this);
	promotionDialog.setMessage("Please Wait ...");
	promotionDialog.show();
	}

	@Override
	protected String doInBackground(String... arg0) {
	String link = getResources().getString(R.string.promotionpaypal_transaction)+ Commonclass.token;
	// Sends the cart id list and total that the checkout handler stored before the payment screen
	// opened.
	jsonPromotion = GetJSON.postpromotionpaypal(link,Commonclass.cartid_List,Commonclass.addcart_Total);
	return "Success";
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
		String status = jsonPromotion.getString("status");
		if (status.equals("success")) {
			Toast.makeText(Beverage_items_Activity.this,jsonPromotion.getString("message"), Toast.LENGTH_SHORT).show();
			// Points, redeem count and cart count come from the response and are stored in
			// Commonclass before AddcartTask reloads the cart.
			Commonclass.addcart_Available_points = jsonPromotion.getString("available_points");
			Commonclass.reedeem_count = jsonPromotion.getString("count_redeem");
			Commonclass.addcart_Count = jsonPromotion.getString("cart_count");
			// The redeem badge is shown with the new count without the "0" test used elsewhere.
			review_bottom_relay.setVisibility(View.VISIBLE);
			review_bottom_text.setText(Commonclass.reedeem_count);
			// Started before this dialog is dismissed; AddcartTask shows its own cartDialog.
			AddcartTask task = new AddcartTask();
			task.execute();
			promotionDialog.dismiss();
			} else {
			promotionDialog.dismiss();
			Toast.makeText(Beverage_items_Activity.this,jsonPromotion.getString("message").toString(),Toast.LENGTH_SHORT).show();
			}
			} catch (Exception e) {
			promotionDialog.dismiss();
			Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			}
		}
	}
	
	/**
	 * Redeems the cart with points: posts product ids, cart ids, total and available points, then
	 * updates the footers and reloads the cart.
	 */
	class ReedeemTask extends AsyncTask<String, Void, String> { 
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(Beverage_items_Activity.this);
			mDialog.setMessage(getResources().getString(
					R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();
			;
		};

		@Override
		protected String doInBackground(String... arg0) {

			// The token is appended to the redeem URL resource; the arrays come from the checkout
			// handler, which fills them right before starting this task.
			jsonreedeem = GetJSON
					.postreedeem(getResources().getString(R.string.reedeem)
							+ Commonclass.token, Commonclass.product_Idarray , Commonclass.cartid_List, Commonclass.addcart_Total, Commonclass.addcart_Available_points); 
			return "Success";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
			 	String status = jsonreedeem.getString("status");
				if (status.equals("success")) {
					Toast.makeText(Beverage_items_Activity.this,jsonreedeem.getString("message"), Toast.LENGTH_SHORT).show();
					// Redeem count, available points, total and balance come from the response and
					// replace the shared values.
					Commonclass.reedeem_count = jsonreedeem.getString("count_redeem");
					Commonclass.addcart_Available_points = jsonreedeem.getString("available_points");
					Commonclass.addcart_Total = jsonreedeem.getString("total");
					Commonclass.addcart_Balance_points = jsonreedeem.getString("balance_points");
					total_Text.setText(Commonclass.addcart_Total + " Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points + " Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");
					// Subtotal and shipping are not in the response, so these views show their
					// previous shared values.
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint + " Pts");
					promotionsubtotalpoint_text.setText("$" + Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$" + Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"+ Commonclass.addcart_Total);
					Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
					// The badge hides for "0" or an empty count, matching the rule in onCreate.
					if(Commonclass.reedeem_count.equals("0") || Commonclass.reedeem_count.equals("")){
						review_bottom_relay.setVisibility(View.GONE);
						}else{
						review_bottom_relay.setVisibility(View.VISIBLE);
						review_bottom_text.setText(Commonclass.reedeem_count);;
						}
					// AddcartTask then reloads the cart, which closes the panel when the count
					// becomes "0".
					AddcartTask task = new AddcartTask();
					task.execute();
				} else {
					// The exact message "Please fill your address" opens the address prompt
					// instead of a toast; any other message is shown as a toast.
					if(jsonreedeem.getString("message").equals("Please fill your address")){
					UpdateAddressRelay.setVisibility(View.VISIBLE);	
					}else{
					Toast.makeText(Beverage_items_Activity.this,jsonreedeem.getString("message"), Toast.LENGTH_SHORT).show();
					}
				}
				mDialog.dismiss();
			} catch (JSONException e) {
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
	}
   }
	}
}

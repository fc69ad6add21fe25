/*
 * Shows one server-provided content page (the privacy policy text) in a WebView, together with the
 * app's shared screen frame: a slide-in navigation menu, a slide-up cart panel, bottom icons and a
 * redeem-count badge. Most state lives in static Commonclass fields that other screens also read
 * and write. cms_position picks the heading, open_click and addcart_iconClick record which panel
 * is open, and the addcart_* strings hold the cart count and totals. onCreate wires every view and
 * listener, then networkCheck starts PrivacyTask to load the page. Tapping a cart row runs
 * DownloadWebPageTask, which fills Commonclass product fields and opens Beverage_items_Activity.
 * Checkout either runs ReedeemTask or opens PayPal_SampleActivity, whose result onResume posts
 * through PromotionPaypalTask; both of those chain into AddcartTask to reload the cart.
 */
package com.cylarel.gottahaveit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.connection.GetJSON;
import com.cylarel.connection.ParseJSON;
import com.cylarel.gottaadapter.AdapterNavigation;
import com.cylarel.gottaadapter.Addcart_Adapter;
import com.cylarel.gottaadapter.Ordered_history_adapter;
import com.cylarel.gottaadapter.Review_adapter;
import com.cylarel.item.Comments_Item;
import com.cylarel.item.Event_Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyActivity extends Activity {
	Context c;
	ListView navigationlist;
	ImageButton navigation_Icon, menu_Button;
	ImageView home_Icon, redeem_Icon, fav_Icon, search_icon;
	private RelativeLayout layout;
	Typeface customFont2;
	ArrayList<Integer> navigation_ImageListitems = new ArrayList<Integer>();
	ArrayList<String> navigation_Listitems = new ArrayList<String>();
	ArrayList<String> addcart_item1 = new ArrayList<String>();
	ArrayList<String> addcart_item2 = new ArrayList<String>();
	ArrayList<String> addcart_item3 = new ArrayList<String>();
	AdapterNavigation naviadapter;
	RelativeLayout profile_Linear, addcart_Relay, reviewaddcart_relay;
	RelativeLayout addcart_iconrelay, bottom_relaydetails;
	ImageView checkout_Button;
	TextView addcart_AddIconText;
	TextView profileaddcart_addicontext1;
	ListView addcart_items;
	Addcart_Adapter addcart_adapter;
	RelativeLayout promotion_bottomdetails;
	TextView promotionsubtotalpoint_text,promotiontotalpoint_text,promotionshippingtotal_text;
	GridView review_list;
	Review_adapter adapter;
	Ordered_history_adapter ordered_history_adapter;
	ListView ordered_historylist;

	RelativeLayout common_Header;

	RelativeLayout review_bottom_relay;
	TextView review_bottom_text, heading_text;
	boolean mTimeout;
	/**
	 * Product id parsed from the tapped cart row; DownloadWebPageTask appends it as the product_id
	 * query parameter.
	 */
	int productitems_Val;
	WebView webView;
	// The page this screen shows; other screens overwrite Commonclass.cms_position.
	String page_position;
	/**
	 * Each field holds the last response of one task. It is assigned in doInBackground and read in
	 * the matching onPostExecute.
	 */
	JSONObject json, jsonorderedTask, jsonreview, jsonpostreview,
			jsonreedeem, jsoncms, jsonCart,jsonPromotion;
	TextView total_Text, availablepoits_Text, balancepoints_Text;
	/**
	 * mDialog is shared by ReedeemTask and DownloadWebPageTask, and each of them replaces it in
	 * onPreExecute.
	 */
	protected ProgressDialog mDialog, rDialog,promotionDialog;
	LinearLayout UpdateAddressRelay;
	Button UpdateAddressButton, CancelButton;
	TextView subtotalpoint_text,shippingpointtotal_text;
	TextView howtouse_title,howtouse_text;
	protected ProgressDialog howtouse_Dialog,pDialog,orderedDialog,cartDialog;

	@SuppressLint({ "InlinedApi", "SetJavaScriptEnabled" })
	@TargetApi(14)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacypolicymenu_layout);

		// Both flags start false, so the screen opens with the menu and the cart panel closed,
		// matching the GONE/VISIBLE handling in the listeners below.
		Commonclass.open_click = false;
		Commonclass.addcart_iconClick = false;
		webView = (WebView) findViewById(R.id.webviewaboutbarrz);
		webView.getSettings().setJavaScriptEnabled(true);
		c = this;
		Commonclass.review_comment_textString = "";
		Commonclass.fav_Count = "";
		navigationlist = (ListView) findViewById(R.id.listMenu);
		menu_Button = (ImageButton) findViewById(R.id.menuButton);
		// The overlay is kept in a static field so Addcart_Adapter and the tasks can reach it. It
		// is made VISIBLE whenever the menu or the cart panel opens, and GONE when they close.
		Commonclass.profile_Linear = (RelativeLayout) findViewById(R.id.transperent_layout);
		heading_text= (TextView) findViewById(R.id.heading_text);

		// Maps the page code to the heading. The same chain is repeated in the listeners and in
		// onResume. Codes other than "6", "7", "8" and "11" leave the heading untouched. For "8"
		// the screen shows "Faq" while headingString becomes "FAQ".
		if(Commonclass.cms_position.equals("6")){
			heading_text.setText("About Us");
			Commonclass.headingString="About Us";
		}else if(Commonclass.cms_position.equals("7")){
			heading_text.setText("How To Use");
			Commonclass.headingString="How To Use";
		}else if(Commonclass.cms_position.equals("8")){
			heading_text.setText("Faq");
			Commonclass.headingString="FAQ";
		}else if(Commonclass.cms_position.equals("11")){
			heading_text.setText("Privacy Policy");
			Commonclass.headingString="Privacy Policy";
		}
		// Captured here so onResume can put this page's code back after another screen has changed
		// cms_position.
		page_position=Commonclass.cms_position;
		Typeface customFont=Typeface.createFromAsset(getAssets(),"OpenSans-Light_0.ttf" );
		heading_text.setTypeface(customFont);
		Commonclass.addcart_iconnew = (ImageView) findViewById(R.id.addcart_icon);
		addcart_items = (ListView) findViewById(R.id.addcart_items);

		Display display = getWindowManager().getDefaultDisplay();
		// Both panels are 150 px narrower than the display. On a 1080-px-wide screen they are 930
		// px wide, leaving a 150-px strip of the page visible.
		int width = display.getWidth() - 150; // deprecated
		int hight = display.getHeight();
		// The top margin pushes both panels below the header by the profilebuttons dimension.
		// Their height is still the full display height.
		int header_margintop = c.getResources().getDimensionPixelSize(
				R.dimen.profilebuttons);
		FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width,
				hight);
		parms.setMargins(0, header_margintop, 0, 0);
		// The cart panel is pinned to the end edge, and the menu (parms1) to the start edge, so
		// they slide in from opposite sides.
		parms.gravity = Gravity.END;
		addcart_Relay = (RelativeLayout) findViewById(R.id.addcart_itemsrelay);
		addcart_Relay.setLayoutParams(parms);

		FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(width,
				hight);
		parms1.setMargins(0, header_margintop, 0, 0);
		parms1.gravity = Gravity.START;
		layout = (RelativeLayout) findViewById(R.id.layoutToMove);
		layout.setLayoutParams(parms1);

		home_Icon = (ImageView) findViewById(R.id.home_icon);
		home_Icon.setImageResource(R.drawable.icon_home);

		redeem_Icon = (ImageView) findViewById(R.id.redeem_icon);
		redeem_Icon.setImageResource(R.drawable.icon_wallet);

		fav_Icon = (ImageView) findViewById(R.id.fav_icon);
		fav_Icon.setImageResource(R.drawable.start_gray_review);

		// slide_in/slide_out open and close the menu; slide_up/slide_down open and close the cart
		// panel.
		final Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.slide_in);
		final Animation animAlpha = AnimationUtils.loadAnimation(this,
				R.anim.slide_out);
		final Animation animTrans = AnimationUtils.loadAnimation(this,
				R.anim.slide_up);
		final Animation animAl = AnimationUtils.loadAnimation(this,
				R.anim.slide_down);

		fav_Icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(PrivacyPolicyActivity.this,
						Review_Activity.class);
				startActivity(i);
			}
		});

		home_Icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(PrivacyPolicyActivity.this, "Please Wait...",
						Toast.LENGTH_SHORT).show();

				// Clears the cart-open flag before leaving, so the next screen does not start in
				// the cart-open state.
				Commonclass.addcart_iconClick = false;
				Intent i = new Intent(PrivacyPolicyActivity.this,
						HomePage_Activity.class);
				startActivity(i);

			}
		});

		redeem_Icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(PrivacyPolicyActivity.this,
						PointsWallet_Activity.class);
				startActivity(i);
			}
		});
		// MENU ITEMS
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

		// IMAGES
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

		// The item listener branches on list position, so these 14 labels, the 14 images and the
		// branches must stay in the same order. Inserting an entry shifts every later index.
		naviadapter = new AdapterNavigation(PrivacyPolicyActivity.this,
				navigation_Listitems, navigation_ImageListitems);
		navigationlist.setAdapter(naviadapter);

		navigationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Most branches start another screen, then hide the overlay and slide the menu
				// out.
				if (position == 0) {
					Intent i = new Intent(PrivacyPolicyActivity.this,
							HomePage_Activity.class);
					startActivity(i);

					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}
				else if (position == 4) {//Reviews
					//Reviews Page
					
					Intent i = new Intent(PrivacyPolicyActivity.this,
							Review_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				else if (position == 1) {//Profile

					// PROFILE PAGE

					Intent i = new Intent(PrivacyPolicyActivity.this,
							Profile_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);

					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				} else if (position == 2) { //E wallet

					// POINT REDEEM

					Intent i = new Intent(PrivacyPolicyActivity.this,
							PointsWallet_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				} else if (position == 5) { //Order History
					
					// Ordered History

					Intent i = new Intent(PrivacyPolicyActivity.this,
							Ordered_history_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				} else if (position == 6) {//About Us

					// ABOUT PAGE

					Commonclass.cms_position = "6";
					Commonclass.cms_name = "about-us";

					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(PrivacyPolicyActivity.this,
							Howtouse_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);

					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				} else if (position == 7) { //how to use

					// HOW TO USE PAGE
					
					Commonclass.cms_position = "7";
					Commonclass.cms_name = "how-to-use";

					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(PrivacyPolicyActivity.this,
							Howtouse_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);

					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				} else if (position == 8) { //FAQ

					
					// FAQ and Terms (position 9) both open Faq_Activity; the two differ only in
					// the cms_position and cms_name they set.
					Commonclass.cms_position = "8";
					Commonclass.cms_name = "faq";

					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(PrivacyPolicyActivity.this,
							Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				} else if (position == 9) { //Terms & Conditions

					// TERMS AND CONDTIONS PAGE

					Commonclass.cms_position = "9";
					Commonclass.cms_name = "terms-conditions";

					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(PrivacyPolicyActivity.this,
							Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				} else if (position == 3) {//My Cart

					// ADDCART PAGE
					
					if (Commonclass.addcart_Count.equals("0")
							|| Commonclass.addcart_Count.equals("")) {
						Toast.makeText(PrivacyPolicyActivity.this,
								"Please Add Items to Cart", Toast.LENGTH_SHORT)
								.show();
					} else {
						heading_text.setText("Cart");
						Commonclass.addcart_iconClick = true;
						Commonclass.open_click = false;

						Commonclass.profile_Linear.setVisibility(View.VISIBLE);
						addcart_Relay.startAnimation(animTrans);
						addcart_Relay.setVisibility(View.VISIBLE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
				} else if (position == 13) {//Log Out

					// LOGOUT PAGE

					new AlertDialog.Builder(PrivacyPolicyActivity.this)
							.setMessage("Do you want to logout application?")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											// Logout wipes the token and profile fields and clears
											// the "your_prefs" store. It then starts the login
											// screen with CLEAR_TASK|NEW_TASK, which drops every
											// activity in the task, so Back cannot return to a
											// signed-in screen.
											Commonclass.token = "";
											Intent intent = new Intent(
													PrivacyPolicyActivity.this,
													Loginswiping_Fragment.class);
											((Activity) c).finish();
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
													| Intent.FLAG_ACTIVITY_NEW_TASK);

											Commonclass.token = "";
											Commonclass.link_id = "";
											Commonclass.first_Name = "";
											Commonclass.personPhotoUrl = "";
											Commonclass.email = "";
											Commonclass.fb_Click = false;
											Commonclass.gplus_Click = false;
											Commonclass.bitmap = null;
											startActivity(intent);
											SharedPreferences sp = getSharedPreferences(
													"your_prefs",
													Activity.MODE_PRIVATE);
											SharedPreferences.Editor editor = sp
													.edit();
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

				} else if (position == 10) {//Notifications
					//Notification Page
					
					Intent i = new Intent(PrivacyPolicyActivity.this,
							Notification_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);

					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				} else if (position == 11) { // FACEBOOK
					//FacebookPage
					
						Intent intent = new Intent();
						// Hands the external page to any app that handles ACTION_VIEW for a
						// browsable URL; the menu stays open.
						intent.setAction(Intent.ACTION_VIEW);   
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setData(Uri.parse("https://www.facebook.com/SampleStorePage?fref=ts"));
						startActivity(intent);
				}
				else if (position == 12) {//Privacy Policy
					//Privacy Policy Page
					
					Commonclass.cms_position = "11";
					Commonclass.cms_name = "privacy policy";

					Commonclass.profile_Linear.setVisibility(View.GONE);

					Commonclass.open_click = false;

					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}
			}
		});

		total_Text = (TextView) findViewById(R.id.total_text);
		availablepoits_Text = (TextView) findViewById(R.id.available_points_text);
		balancepoints_Text = (TextView) findViewById(R.id.balance_pointstext);

		// The same Commonclass strings are shown twice: with a " Pts" suffix in the points footer
		// and with a "$" prefix in the promotion footer. A total of "120" becomes "120 Pts" and
		// "$120".
		total_Text.setText(Commonclass.addcart_Total + " Pts");
		availablepoits_Text.setText(Commonclass.addcart_Available_points
				+ " Pts");
		balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");
		
		subtotalpoint_text=(TextView) findViewById(R.id.subtotalpoint_text);
		shippingpointtotal_text=(TextView) findViewById(R.id.shippingpointtotal_text);
		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
		shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint + " Pts");
		promotion_bottomdetails=(RelativeLayout) findViewById(R.id.promotion_bottomdetails);
		promotionsubtotalpoint_text=(TextView) findViewById(R.id.promotionsubtotalpoint_text);
		promotionshippingtotal_text=(TextView) findViewById(R.id.promotionshippingtotal_text);
		promotiontotalpoint_text=(TextView) findViewById(R.id.promotiontotalpoint_text);
		
		bottom_relaydetails=(RelativeLayout) findViewById(R.id.bottomdetails);
		promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
		promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
		promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
		addcart_AddIconText = (TextView) findViewById(R.id.addcart_addicontext);
		addcart_AddIconText.setText(Commonclass.addcart_Count);

		addcart_iconrelay = (RelativeLayout) findViewById(R.id.addcart_iconrelay);
		// The count field can hold the status texts "No stack" or "Already Redeem" instead of a
		// number. Those, and "0", hide the badge.
		if (Commonclass.addcart_Count.equals("0")
				|| Commonclass.addcart_Count.equals("No stack")
				|| Commonclass.addcart_Count.equals("Already Redeem")) {
			addcart_iconrelay.setVisibility(View.GONE);
		} else {
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			addcart_iconrelay.setVisibility(View.VISIBLE);
		}

		// The adapter receives the cart list plus the badge, total, panel, overlay and heading
		// views. The same constructor call is repeated in onResume and in AddcartTask each time
		// the list is replaced.
		addcart_adapter = new Addcart_Adapter(PrivacyPolicyActivity.this,
				Commonclass.addcart_Itemlist, addcart_items,
				addcart_AddIconText, total_Text, availablepoits_Text,
				balancepoints_Text, addcart_iconrelay, addcart_Relay,
				Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,
				promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
		addcart_items.setAdapter(addcart_adapter);

		addcart_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String pos = Commonclass.addcart_Itemlist.get(position)
						.getaddcartproduct_Id();

				// Integer.valueOf throws NumberFormatException if the row's product id is not
				// numeric.
				productitems_Val = Integer.valueOf(pos);
				Commonclass.pos = pos;
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);

				Commonclass.addcart_iconClick = false;
				// This restores the heading after the cart panel showed "Cart".
				if(Commonclass.cms_position.equals("6")){
					heading_text.setText("About Us");
					Commonclass.headingString="About Us";
				}else if(Commonclass.cms_position.equals("7")){
					heading_text.setText("How To Use");
					Commonclass.headingString="How To Use";
				}else if(Commonclass.cms_position.equals("8")){
					heading_text.setText("Faq");
					Commonclass.headingString="FAQ";
				}else if(Commonclass.cms_position.equals("11")){
					heading_text.setText("Privacy Policy");
					Commonclass.headingString="Privacy Policy";
				}
			// The cart panel is closed before the detail fetch starts, so it is already hidden
			// behind the progress dialog.
			Commonclass.profile_Linear.setVisibility(View.GONE);
				addcart_Relay.startAnimation(animAl);
				addcart_Relay.setVisibility(View.GONE);
				DownloadWebPageTask task = new DownloadWebPageTask();
				task.execute(new String[] {});
			}
		});

		menu_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Commonclass.cms_position.equals("6")){
					heading_text.setText("About Us");
					Commonclass.headingString="About Us";
				}else if(Commonclass.cms_position.equals("7")){
					heading_text.setText("How To Use");
					Commonclass.headingString="How To Use";
				}else if(Commonclass.cms_position.equals("8")){
					heading_text.setText("Faq");
					Commonclass.headingString="FAQ";
				}else if(Commonclass.cms_position.equals("11")){
					heading_text.setText("Privacy Policy");
					Commonclass.headingString="Privacy Policy";
				}
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);

				// Toggles the menu. Opening it first closes an open cart panel, so at most one
				// panel is shown at a time.
				if (!Commonclass.open_click) {

					Commonclass.open_click = true;

					if (Commonclass.addcart_iconClick == true) {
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

		Commonclass.addcart_iconnew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cart icon has three outcomes: an empty cart shows a toast and resets the
				// heading; a closed panel opens it and closes the menu; an open panel closes it
				// and restores the page heading.
				if (Commonclass.addcart_Count.equals("0")
						|| Commonclass.addcart_Count.equals("")) {
					Toast.makeText(PrivacyPolicyActivity.this,
							"Please Add Items to Cart", Toast.LENGTH_SHORT)
							.show();
				
					if(Commonclass.cms_position.equals("6")){
						heading_text.setText("About Us");
						Commonclass.headingString="About Us";
					}else if(Commonclass.cms_position.equals("7")){
						heading_text.setText("How To Use");
						Commonclass.headingString="How To Use";
					}else if(Commonclass.cms_position.equals("8")){
						heading_text.setText("Faq");
						Commonclass.headingString="FAQ";
					}else if(Commonclass.cms_position.equals("11")){
						heading_text.setText("Privacy Policy");
						Commonclass.headingString="Privacy Policy";
					}
				} else {

					if (!Commonclass.addcart_iconClick) {
						heading_text.setText("Cart");
						Commonclass.addcart_iconnew.setClickable(true);
						Commonclass.addcart_iconClick = true;

						if (Commonclass.open_click) {
							Commonclass.open_click = false;
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);
						}
						Commonclass.profile_Linear.setVisibility(View.VISIBLE);
						addcart_Relay.startAnimation(animTrans);
						addcart_Relay.setVisibility(View.VISIBLE);
						// promotionStatus "Yes" shows the "$" footer; any other value shows the
						// points footer.
						if(Commonclass.promotionStatus.equals("Yes")){
							promotion_bottomdetails.setVisibility(View.VISIBLE);
							bottom_relaydetails.setVisibility(View.GONE);
						}else{
							promotion_bottomdetails.setVisibility(View.GONE);
							bottom_relaydetails.setVisibility(View.VISIBLE);
						}

					} else {
						Commonclass.addcart_iconnew
								.setImageResource(R.drawable.cart);

						Commonclass.addcart_iconClick = false;
						if(Commonclass.cms_position.equals("6")){
							heading_text.setText("About Us");
							Commonclass.headingString="About Us";
						}
						else if(Commonclass.cms_position.equals("7")){
							heading_text.setText("How To Use");
							Commonclass.headingString="How To Use";
						}else if(Commonclass.cms_position.equals("8")){
							heading_text.setText("Faq");
							Commonclass.headingString="FAQ";
						}else if(Commonclass.cms_position.equals("11")){
							heading_text.setText("Privacy Policy");
							Commonclass.headingString="Privacy Policy";
						}
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.startAnimation(animAl);
						addcart_Relay.setVisibility(View.GONE);
					}
				}
			}
		});

		checkout_Button = (ImageView) findViewById(R.id.addcart_checkbutton);
		checkout_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// CHECKOUT BUTTON PAGE

				Commonclass.cartid_List = new JSONArray();

				// Cart ids are collected in list order. Together with product_Idarray, they are
				// what ReedeemTask and PromotionPaypalTask later post.
				for (int i = 0; i < Commonclass.addcart_Itemlist.size(); i++) {

					Commonclass.cartid_List.put(Commonclass.addcart_Itemlist
							.get(i).getcartId());
				}
				Commonclass.product_Idarray = new JSONArray(
						Commonclass.addcartproduct_Id);

				// In promotion mode a non-empty address is needed before moving to the payment
				// screen; otherwise the address prompt is shown. Without a promotion, the cart is
				// redeemed for points through ReedeemTask.
				if(Commonclass.promotionStatus.equals("Yes")){
					if (!(Commonclass.address.isEmpty())) {
						addcart_Relay.startAnimation(animAl);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.setVisibility(View.GONE);
						Commonclass.addcart_iconnew
								.setImageResource(R.drawable.cart);
						
						Intent i = new Intent(PrivacyPolicyActivity.this,
								PayPal_SampleActivity.class);

						startActivity(i);
						
					} else {

						// UpdateAddressRelay is assigned further down in onCreate. This listener
						// reads the field only at click time, when onCreate has already finished.
						UpdateAddressRelay.setVisibility(View.VISIBLE);
					}
				}else{
					ReedeemTask reedeemtask = new ReedeemTask();
					reedeemtask.execute(new String[] {});
				}
			

			}
		});

		review_bottom_relay = (RelativeLayout) findViewById(R.id.review_bottom_relay);
		review_bottom_text = (TextView) findViewById(R.id.review_bottom_text);

		// The redeem badge is shown only for a count that is neither "0" nor empty; ReedeemTask
		// repeats this check after it changes the count.
		if (!Commonclass.reedeem_count.equals("0")
				&& !Commonclass.reedeem_count.equals("")) {
			review_bottom_relay.setVisibility(View.VISIBLE);
			review_bottom_text.setText(Commonclass.reedeem_count);
		} else {
			review_bottom_relay.setVisibility(View.GONE);
		}

		search_icon = (ImageView) findViewById(R.id.search_icon);
		search_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(PrivacyPolicyActivity.this,
						Search_Item_class.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});

		addcart_items.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the parent from intercepting touches so the cart list can scroll inside
				// its sliding container. Returning false lets the list still handle the event.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		// Update Address
		UpdateAddressRelay = (LinearLayout) findViewById(R.id.UpdateAddressRelay);
		UpdateAddressButton = (Button) findViewById(R.id.UpdateAddressButton);
		CancelButton = (Button) findViewById(R.id.CancelButton);

		UpdateAddressButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(PrivacyPolicyActivity.this,
						Profile_Activity.class);
				startActivity(i);

			}
		});

		CancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel only hides the prompt; the cart and the panel state are left as they
				// were.
				UpdateAddressRelay.setVisibility(View.GONE);

			}
		});

		// Runs last because PrivacyTask writes into webView and needs the dialog views to be
		// ready.
		networkCheck();
	}

	private void networkCheck() {
		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// before isConnected.
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {

			// fetch data
			PrivacyTask task = new PrivacyTask();
			task.execute(new String[] {});

		} else {

			Toast.makeText(this, "No Network Connection", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen directly, without first closing an open menu or cart panel.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another screen may have set a different page code while this one was hidden; restoring
		// it here keeps the heading and the cart listeners consistent with this page.
		Commonclass.cms_position=page_position;
		if(Commonclass.cms_position.equals("6")){
			heading_text.setText("About Us");
			Commonclass.headingString="About Us";
		}else if(Commonclass.cms_position.equals("7")){
			heading_text.setText("How To Use");
			Commonclass.headingString="How To Use";
		}else if(Commonclass.cms_position.equals("8")){
			heading_text.setText("Faq");
			Commonclass.headingString="FAQ";
		}else if(Commonclass.cms_position.equals("11")){
			heading_text.setText("Privacy Policy");
			Commonclass.headingString="Privacy Policy";
		}
		// The adapter and totals are rebuilt only when the cart list has items. With an empty list
		// the previous adapter and texts stay in place.
		if (Commonclass.addcart_Itemlist.size() > 0) {
			addcart_adapter = new Addcart_Adapter(PrivacyPolicyActivity.this,
					Commonclass.addcart_Itemlist, addcart_items,
					addcart_AddIconText, total_Text, availablepoits_Text,
					balancepoints_Text, addcart_iconrelay, addcart_Relay,
					Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,
					promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
			addcart_items.setAdapter(addcart_adapter);

			if (!Commonclass.addcart_Count.equals("0")) {
				addcart_iconrelay.setVisibility(View.VISIBLE);
				addcart_AddIconText.setText(Commonclass.addcart_Count);
			} else {
				addcart_iconrelay.setVisibility(View.GONE);
			}

			

			total_Text.setText(Commonclass.addcart_Total + " Pts");
			availablepoits_Text.setText(Commonclass.addcart_Available_points
					+ " Pts");
			balancepoints_Text.setText(Commonclass.addcart_Balance_points
					+ " Pts");
			subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+ " Pts");
			shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+ " Pts");
			promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
			promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
			promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
		}
		// The flag is cleared before the task starts, so a later resume does not post the same
		// transaction a second time.
		if (Commonclass.paypalClick == true) {
			
			Commonclass.paypalClick = false;
			PromotionPaypalTask paypaltask=new PromotionPaypalTask();
			paypaltask.execute(new String[]{});
		}
	}

	/**
	 * Redeems the whole cart for points: it posts product ids, cart ids, the total and the
	 * available points to the reedeem URL plus token. doInBackground always returns "Success"; the
	 * real outcome is read from jsonreedeem.
	 */
	public class ReedeemTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(PrivacyPolicyActivity.this);
			mDialog.setMessage(getResources().getString(R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			jsonreedeem = GetJSON
					.postreedeem(getResources().getString(R.string.reedeem)
							+ Commonclass.token, Commonclass.product_Idarray,
							Commonclass.cartid_List,Commonclass.addcart_Total,Commonclass.addcart_Available_points);

			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {

				// On success, the new redeem count and point values replace the Commonclass
				// strings before the footers are redrawn. AddcartTask then reloads the cart from
				// the server.
				if (jsonreedeem.getString("status").equals("success")) {
					Commonclass.reedeem_count = jsonreedeem
							.getString("count_redeem");
					Toast.makeText(PrivacyPolicyActivity.this,
							jsonreedeem.getString("message"), Toast.LENGTH_SHORT)
							.show();

					

					Commonclass.addcart_Available_points = jsonreedeem
							.getString("available_points");
					Commonclass.addcart_Total = jsonreedeem
							.getString("total");
					Commonclass.addcart_Balance_points = jsonreedeem
							.getString("balance_points");
					
					total_Text.setText(Commonclass.addcart_Total
							+ " Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points
							+ " Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points
							+ " Pts");
					
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint
							+ " Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint
							+ " Pts");
					promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
					
					Commonclass.addcart_iconClick = false;
					Commonclass.addcart_iconnew
							.setImageResource(R.drawable.cart);
					review_bottom_relay = (RelativeLayout) findViewById(R.id.review_bottom_relay);
					review_bottom_text = (TextView) findViewById(R.id.review_bottom_text);
					if (!Commonclass.reedeem_count.equals("0")
							&& !Commonclass.reedeem_count.equals("")) {
						review_bottom_relay.setVisibility(View.VISIBLE);
						review_bottom_text
								.setText(Commonclass.reedeem_count);
					} else {
						review_bottom_relay.setVisibility(View.GONE);
					}
					AddcartTask task = new AddcartTask();
					task.execute(new String[] {});

				} else {

					String message = jsonreedeem.getString("message");
					// This exact server message is matched to open the address prompt; any other
					// failure message is shown as a toast.
					if (message.equals("Please fill your address")) {
						UpdateAddressRelay.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(PrivacyPolicyActivity.this,
								jsonreedeem.getString("message"),
								Toast.LENGTH_SHORT).show();
					}
				}

				// The dialog is dismissed on both branches here and in the catch, so a JSON error
				// does not leave the screen blocked.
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
	 * Reloads the cart from view_cart plus the token, replaces Commonclass.addcart_Itemlist, and
	 * redraws the badge, adapter and all footers from the refreshed Commonclass values.
	 */
	private class AddcartTask extends AsyncTask<String, Void, String> {
		

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			cartDialog = new ProgressDialog(PrivacyPolicyActivity.this);
			cartDialog.setMessage("Please Wait...");
			cartDialog.setCancelable(false);
			cartDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String link = getResources().getString(R.string.view_cart)
					+ Commonclass.token;
			jsonCart = GetJSON.getData(link);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try {

				String status = jsonCart.getString("status");

				if (status.equals("success")) {
					// The list is replaced, not updated, so the adapter built below must be new
					// for the list view to show it.
					Commonclass.addcart_Itemlist = ParseJSON
							.getAddcartProduct(jsonCart.toString());
					

					// getAddcartProduct set addcart_Count from the reloaded cart. "0" closes the
					// panel and hides the badge.
					if (Commonclass.addcart_Count.equals("0")) {
						Animation animAl = AnimationUtils.loadAnimation(
								PrivacyPolicyActivity.this, R.anim.slide_down);
						addcart_Relay.startAnimation(animAl);

						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.setVisibility(View.GONE);

						addcart_iconrelay.setVisibility(View.GONE);
						Commonclass.addcart_iconnew
								.setImageResource(R.drawable.cart);
						Commonclass.addcart_iconClick = false;
					} else {
						addcart_iconrelay.setVisibility(View.VISIBLE);
						addcart_AddIconText.setText(Commonclass.addcart_Count);
					}

					addcart_adapter = new Addcart_Adapter(
							PrivacyPolicyActivity.this,
							Commonclass.addcart_Itemlist, addcart_items,
							addcart_AddIconText, total_Text,
							availablepoits_Text, balancepoints_Text,
							addcart_iconrelay, addcart_Relay,
							Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,
							promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
					addcart_items.setAdapter(addcart_adapter);

					total_Text.setText(Commonclass.addcart_Total + " Pts");
					availablepoits_Text
							.setText(Commonclass.addcart_Available_points
									+ " Pts");
					balancepoints_Text
							.setText(Commonclass.addcart_Balance_points
									+ " Pts");
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+ " Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+ " Pts");
					promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
					cartDialog.dismiss();

				} else {
					Toast.makeText(PrivacyPolicyActivity.this,
							jsonCart.getString("message").toString(),
							Toast.LENGTH_SHORT).show();
					// On a failure response the badge is driven by the count already in
					// Commonclass, because no new cart data was parsed.
					if (Commonclass.addcart_Count.equals("0")) {
						addcart_iconrelay.setVisibility(View.GONE);
						addcart_AddIconText.setVisibility(View.GONE);
					} else {
						addcart_iconrelay.setVisibility(View.VISIBLE);
						addcart_AddIconText.setText(Commonclass.addcart_Count);
					}
				}
				cartDialog.dismiss();
			} catch (Exception e) {

				Toast.makeText(PrivacyPolicyActivity.this, "Netconnection Error",
						Toast.LENGTH_SHORT).show();

				cartDialog.dismiss();
			}
		}
	}

	/**
	 * Fetches full details for productitems_Val and spreads them over Commonclass fields, then
	 * opens Beverage_items_Activity.
	 */
	class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {

			mDialog = new ProgressDialog(PrivacyPolicyActivity.this);
			mDialog.setMessage("Please Wait...");
			mDialog.setCancelable(false);
			mDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {

			json = GetJSON
					.getData(getResources().getString(R.string.category_details)
							+ Commonclass.token
							+ "&product_id="
							+ productitems_Val);

			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// "products" is read before the status check, so a response without that array
				// goes to the catch whatever its status.
				String status = json.getString("status");

				JSONArray array = json.getJSONArray("products");

				// Every product list is reset before parsing, even when status is not "success",
				// so no data from an earlier product survives.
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

					// comment_ListItems and event_val1 are recreated for each product, so only the
					// last product's comments and events remain. The size, colour, event-name and
					// nutrious lists are not reset in the loop and collect entries from every
					// product.
					for (int i = 0; i < array.length(); i++) {

						Commonclass.comment_ListItems = new ArrayList<Comments_Item>();

						Commonclass.event_val1 = new ArrayList<Event_Items>();

						Commonclass.beverageheader_text = array.getJSONObject(i).getString("category_name");

						Commonclass.product_Points = array.getJSONObject(i).getString("product_points");

						Commonclass.title = array.getJSONObject(i).getString(
								"title");
						Commonclass.title_description = array.getJSONObject(i)
								.getString("title_description");
						Commonclass.description = array.getJSONObject(i)
								.getString("description");
						// The response carries only a file name for the thumbnail. The url_image
						// base path is prefixed to make a full URL.
						Commonclass.image_thumbnail = getResources().getString(R.string.url_image)
								+ array.getJSONObject(i).getString(
										"image_thumbnail");
						Commonclass.details_Rating = array.getJSONObject(i)
								.getString("rating");
						Commonclass.comments_Array = array.getJSONObject(i)
								.getJSONArray("comments");
						Commonclass.event_jsonArray = array.getJSONObject(i)
								.getJSONArray("event");
						// Each comment object must have all four keys; a missing one throws
						// JSONException and aborts the whole parse.
						for (int k = 0; k < Commonclass.comments_Array.length(); k++) {
							Comments_Item item = new Comments_Item();
							item.setcomment(Commonclass.comments_Array
									.getJSONObject(k).getString("comment"));
							item.setcomment_profile_image(Commonclass.comments_Array
									.getJSONObject(k)
									.getString("profile_image"));
							item.setcomment_firstName(Commonclass.comments_Array
									.getJSONObject(k).getString("firstName"));
							item.setcomment_createdDate(Commonclass.comments_Array
									.getJSONObject(k).getString("createdDate"));
							Commonclass.comment_ListItems.add(item);
						}
						for (int s = 0; s < Commonclass.event_jsonArray
								.length(); s++) {
							Event_Items item = new Event_Items();
							item.setevent_name(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_name"));
							item.setevent_start_date(Commonclass.event_jsonArray
									.getJSONObject(s).getString(
											"event_start_date"));
							item.setevent_end_date(Commonclass.event_jsonArray
									.getJSONObject(s).getString(
											"event_end_date"));

							item.setevent_description(Commonclass.event_jsonArray
									.getJSONObject(s).getString(
											"event_description"));
							item.setevent_id(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_id"));
							item.setevent_redeem(Commonclass.event_jsonArray.getJSONObject(s).getString("redeem"));
							Commonclass.event_val1.add(item);
						}

						JSONArray size_array = array.getJSONObject(i)
								.getJSONArray("size");
						JSONArray colour_array = array.getJSONObject(i)
								.getJSONArray("color");
						JSONArray nutrious_array = array.getJSONObject(i)
								.getJSONArray("nutrious");

						for (int j = 0; j < size_array.length(); j++) {

							Commonclass.size_ID.add(size_array.getJSONObject(j)
									.getString("size_id"));
							Commonclass.size_Name.add(size_array
									.getJSONObject(j).getString("size_name"));
						}
						for (int j = 0; j < colour_array.length(); j++) {

							Commonclass.colour_ID.add(colour_array
									.getJSONObject(j).getString("color_id"));
							Commonclass.colour_Name.add(colour_array
									.getJSONObject(j).getString("color_name"));
						}
						// The same "event" array is read a second time here, this time into
						// parallel name and id lists: event_Array[n] pairs with event_ID[n].
						JSONArray event_array = array.getJSONObject(i)
								.getJSONArray("event");
						for (int j = 0; j < event_array.length(); j++) {

							Commonclass.event_Array.add(event_array
									.getJSONObject(j).getString("event_name"));
							Commonclass.event_ID.add(event_array
									.getJSONObject(j).getString("event_id"));
						}

						for (int j = 0; j < nutrious_array.length(); j++) {

							Commonclass.nutritious_Array
									.add(nutrious_array.getJSONObject(j)
											.getString("nutritious"));
						}

					}

					// The next screen starts only on success, after every Commonclass field above
					// has been filled.
					Intent intent = new Intent(PrivacyPolicyActivity.this,
							Beverage_items_Activity.class);
					startActivity(intent);

				}

				mDialog.dismiss();
			}

			catch (JSONException e) {

				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
		}

	}

	/**
	 * Loads the page body: it posts the cms URL, the token and the fixed slug "privacy-policy",
	 * then writes the returned HTML into the WebView.
	 */
	public class PrivacyTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			howtouse_Dialog = new ProgressDialog(PrivacyPolicyActivity.this);
			howtouse_Dialog.setMessage(getResources().getString(
					R.string.text_loading));
			howtouse_Dialog.setCancelable(false);
			howtouse_Dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			jsoncms = GetJSON.posthowto_use(getResources()
					.getString(R.string.cms), Commonclass.token, "privacy-policy");
			System.out.println("CHECK HOW TO USE" + jsoncms);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				String status = jsoncms.getString("status");
				if (status.equals("success")) {
					JSONArray cms_Array = jsoncms.getJSONArray("content");

					for (int j = 0; j < cms_Array.length(); j++) {
						JSONObject obj1 = cms_Array.getJSONObject(j);
						// getString throws if "title" is missing, so every content item needs a
						// title even though only the description is shown.
						obj1.getString("title");
						String cms_description = obj1.getString("description");
						// Each load replaces the WebView content, so when "content"
						// has several items only the last description stays visible. JavaScript is
						// enabled for this WebView in onCreate.
						webView.loadDataWithBaseURL(null, cms_description, "text/html", "UTF-8", null);

					}
				} else {

					// A non-success status shows a generic toast and leaves the WebView empty.
					Toast.makeText(PrivacyPolicyActivity.this, "failed",
							Toast.LENGTH_SHORT).show();
				}
				howtouse_Dialog.dismiss();
			} catch (JSONException e) {
				howtouse_Dialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Records a completed promotion payment: it posts the cart ids and total, then takes the new
	 * points, redeem count and cart count from the reply. This dialog is not set non-cancelable,
	 * unlike the others.
	 */
	private class PromotionPaypalTask extends AsyncTask<String, Void, String> {
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {

			promotionDialog = new ProgressDialog(PrivacyPolicyActivity.this);
			promotionDialog.setMessage("Please Wait ...");
			promotionDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {

			jsonPromotion = GetJSON.postpromotionpaypal(getResources().getString(
					R.string.promotionpaypal_transaction)
					+ Commonclass.token, Commonclass.cartid_List,Commonclass.addcart_Total);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				if (jsonPromotion.getString("status").equals("success")) {
					Toast.makeText(PrivacyPolicyActivity.this, jsonPromotion.getString("message"), Toast.LENGTH_SHORT).show();
					Commonclass.addcart_Available_points = jsonPromotion
							.getString("available_points");
				
					Commonclass.reedeem_count = jsonPromotion
							.getString("count_redeem");
					// The new cart count is stored before AddcartTask runs, so that task's badge
					// check starts from the server's value.
					Commonclass.addcart_Count = jsonPromotion
							.getString("cart_count");
					
					// The redeem badge is shown here without the "0"/empty check used elsewhere.
					review_bottom_relay.setVisibility(View.VISIBLE);
					review_bottom_text.setText(Commonclass.reedeem_count);
					// AddcartTask opens its own dialog, so promotionDialog can be dismissed right
					// after the reload is started.
					AddcartTask task = new AddcartTask();
					task.execute(new String[] {});
						
					promotionDialog.dismiss();
					
				} else {
					promotionDialog.dismiss();
					Toast.makeText(PrivacyPolicyActivity.this,
									jsonPromotion.getString("message").toString(),
									Toast.LENGTH_SHORT).show();
								
				}

			} catch (Exception e) {
				// The catch takes any Exception, so a missing response (jsonPromotion null) also
				// ends here with a toast.
				promotionDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();

			}
		}

	}
}

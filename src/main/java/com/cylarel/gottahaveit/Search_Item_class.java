/*
 * Runs a product search screen with an autocomplete box, a slide-out navigation menu and a
 * slide-in cart panel, all sharing open/closed flags and cart figures held in static Commonclass
 * fields. Each edit filters Commonclass.product_list into suggestions, and text that exactly
 * equals a product name makes DownloadWebPageTask load that product into Commonclass fields and
 * open Beverage_items_Activity. Checkout either opens the payment screen (promotion on, address
 * present) or runs ReedeemTask, whose success refreshes the cart through AddcartTask. onResume
 * rebuilds the cart view from shared state and, once per set Commonclass.paypalClick flag, posts
 * the payment with PromotionPaypalTask, which also ends in AddcartTask.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.cylarel.item.Comments_Item;
import com.cylarel.item.Event_Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher so onTextChanged runs on every edit of the search box; the other two
 * callbacks are left empty.
 */
public class Search_Item_class extends Activity implements TextWatcher {

	/**
	 * Suggestions matching the current search text, replaced with a fresh list on every edit
	 * rather than cleared.
	 */
	ArrayList<String> product_list_new = new ArrayList<String>();
	AdapterNavigation naviadapter;
	ArrayList<String> navigation_Listitems = new ArrayList<String>();
	ArrayList<Integer> navigation_ImageListitems = new ArrayList<Integer>();

	/**
	 * Static handle to this activity, set in onCreate, which the logout dialog casts back to
	 * Activity so it can finish this screen.
	 */
	static Context context;
	Button UpdateAddressButton, CancelButton;
	LinearLayout UpdateAddressRelay;
	ListView navigationlist, addcart_items;
	ImageButton menu_Button, navigation_Icon;
	TextView header_Text, addcart_AddIconText;
	AutoCompleteTextView auto_text;
	ImageView search_icon, home_Icon, redeem_Icon, fav_Icon, checkout_Button;
	ArrayAdapter<String> product_listitem_adapter;
	ArrayList<String> addcart_item1 = new ArrayList<String>();
	ArrayList<String> addcart_item2 = new ArrayList<String>();
	ArrayList<String> addcart_item3 = new ArrayList<String>();
	Addcart_Adapter addcart_adapter;
	JSONObject jsonCart;
	RelativeLayout profile_Linear, addcart_iconrelay, review_bottom_relay,
			addcart_Relay;
	/**
	 * Numeric form of the product id of the cart row last tapped; Commonclass.pos keeps the same
	 * value as a string for the detail request.
	 */
	int productitems_Val;
	TextView total_Text, availablepoits_Text, balancepoints_Text,
			subtotalpoint_text, shippingpointtotal_text,
			promotionsubtotalpoint_text, promotionshippingtotal_text,
			promotiontotalpoint_text, review_bottom_text;
	private RelativeLayout layout;
	JSONObject jsonreedeem, json;
	/**
	 * mDialog is shared by DownloadWebPageTask and ReedeemTask, and each task overwrites it in
	 * onPreExecute, so the one started last is the one dismissed by later onPostExecute calls.
	 */
	protected ProgressDialog mDialog, cartDialog, promotionDialog;
	boolean mTimeout;
	RelativeLayout bottom_relaydetails, promotion_bottomdetails;
	Context c;
	String pass_id;
	JSONObject jsonPromotion;

	@SuppressLint("InlinedApi")
	@TargetApi(14)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_item);

		auto_text = (AutoCompleteTextView) findViewById(R.id.search_box);
		// The transparent overlay is kept in a static field so Addcart_Adapter and the other
		// handlers can show or hide the same view.
		Commonclass.profile_Linear = (RelativeLayout) findViewById(R.id.transperent_layout);

		context = this;
		Commonclass.headingString = "Search";
		Commonclass.searchpageClick = "1";
		// Both panels start closed: open_click tracks the menu and addcart_iconClick tracks the
		// cart panel, and every toggle below reads and flips these two flags.
		Commonclass.open_click = false;
		Commonclass.addcart_iconClick = false;
		// A threshold of 1 shows suggestions after the first typed character.
		auto_text.setThreshold(1);

		// Initial suggestions are the full product list; onTextChanged swaps in a filtered adapter
		// on the first edit.
		product_listitem_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line,
				Commonclass.product_list);

		auto_text.setAdapter(product_listitem_adapter);
		auto_text.addTextChangedListener(this);

		Commonclass.open_click = false;
		navigationlist = (ListView) findViewById(R.id.listMenu);
		menu_Button = (ImageButton) findViewById(R.id.menuButton);
		header_Text = (TextView) findViewById(R.id.heading_text);

		header_Text.setText("Search");
		Typeface customFont = Typeface.createFromAsset(getAssets(),
				"OpenSans-Light_0.ttf");
		header_Text.setTypeface(customFont);

		Commonclass.addcart_iconnew = (ImageView) findViewById(R.id.addcart_icon);
		addcart_items = (ListView) findViewById(R.id.addcart_items);

		// setting pixel to child layout ...
		c = this;
		Display display = getWindowManager().getDefaultDisplay();
		// Both side panels take the screen width minus 150 pixels, so a strip of the screen stays
		// visible beside an open panel; on a 1080-pixel-wide display each panel is 930 pixels wide
		// and full height.
		int width = display.getWidth() - 150;
		int hight = display.getHeight();
		// Top margin taken from a dimension resource so both panels start below the header bar
		// instead of covering it.
		int header_margintop = c.getResources().getDimensionPixelSize(
				R.dimen.profilebuttons);
		FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width,
				hight);
		parms.setMargins(0, header_margintop, 0, 0);
		// The cart panel is pinned to the end edge and the menu (parms1 below) to the start edge,
		// so they slide in from opposite sides.
		parms.gravity = Gravity.END;
		addcart_Relay = (RelativeLayout) findViewById(R.id.addcart_itemsrelay);
		addcart_Relay.setLayoutParams(parms);

		FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(width,
				hight);
		parms1.setMargins(0, header_margintop, 0, 0);
		parms1.gravity = Gravity.START;
		layout = (RelativeLayout) findViewById(R.id.layoutToMove);
		layout.setLayoutParams(parms1);

		search_icon = (ImageView) findViewById(R.id.search_icon);
		search_icon.setVisibility(View.GONE);

		// slide_in and slide_out animate the menu, slide_up and slide_down animate the cart panel;
		// they are final so the click listeners below can use them.
		final Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.slide_in);
		final Animation animAlpha = AnimationUtils.loadAnimation(this,
				R.anim.slide_out);
		final Animation animTrans = AnimationUtils.loadAnimation(this,
				R.anim.slide_up);
		final Animation animAl = AnimationUtils.loadAnimation(this,
				R.anim.slide_down);

		home_Icon = (ImageView) findViewById(R.id.home_icon);
		home_Icon.setImageResource(R.drawable.icon_home);
		redeem_Icon = (ImageView) findViewById(R.id.redeem_icon);
		redeem_Icon.setImageResource(R.drawable.icon_wallet);
		fav_Icon = (ImageView) findViewById(R.id.fav_icon);
		fav_Icon.setImageResource(R.drawable.start_gray_review);

		review_bottom_relay = (RelativeLayout) findViewById(R.id.review_bottom_relay);
		review_bottom_text = (TextView) findViewById(R.id.review_bottom_text);
		addcart_AddIconText = (TextView) findViewById(R.id.addcart_addicontext);
		addcart_iconrelay = (RelativeLayout) findViewById(R.id.addcart_iconrelay);

		// The redeem badge shows only for a non-empty count other than "0"; reedeem_count must be
		// non-null here, since equals is called on it.
		if (Commonclass.reedeem_count.equals("0")
				|| Commonclass.reedeem_count.equals("")) {
			review_bottom_relay.setVisibility(View.GONE);
		} else {
			review_bottom_relay.setVisibility(View.VISIBLE);
			review_bottom_text.setText(Commonclass.reedeem_count);
		}

		// Bottom Icon Click---------------

		home_Icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The toast is shown first because starting the home screen is not instant; this
				// screen is not finished, so it stays on the back stack.
				Toast.makeText(Search_Item_class.this, "Please Wait...",
						Toast.LENGTH_SHORT).show();
				Intent i = new Intent(
						com.cylarel.gottahaveit.Search_Item_class.this,
						HomePage_Activity.class);
				startActivity(i);
			}
		});

		redeem_Icon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(
						com.cylarel.gottahaveit.Search_Item_class.this,
						PointsWallet_Activity.class);
				startActivity(i);
			}
		});

		fav_Icon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(
						com.cylarel.gottahaveit.Search_Item_class.this,
						Review_Activity.class);
				startActivity(i);
			}
		});

		// ------------------ Navigator click-------------

		navigationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Branches match the order of navigation_Listitems added below: 0 Home, 1 Profile,
				// 2 E Wallet, 3 My Cart, 4 Reviews, and so on. Reordering the menu list needs these
				// branches and the image list changed together.
				if (position == 0) {
					Intent i = new Intent(
							com.cylarel.gottahaveit.Search_Item_class.this,
							HomePage_Activity.class);
					startActivity(i);
					// Each navigating branch hides the overlay and slides the menu away before
					// leaving, but does not reset open_click.
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 1) {

					Intent i = new Intent(Search_Item_class.this,
							Profile_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 2) {

					Intent i = new Intent(Search_Item_class.this,
							PointsWallet_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 3) {
					// My Cart opens the cart panel in place instead of starting a screen, and only
					// when the cart count is neither "0" nor empty.
					if (Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals("")) {
						Toast.makeText(Search_Item_class.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
					} else {
						header_Text.setText("Cart");
						// Setting addcart_iconClick to true and open_click to false keeps the
						// flags in step with what is now visible, so the next menu or cart-icon
						// tap toggles the right way.
						Commonclass.addcart_iconClick = true;
						Commonclass.open_click = false;
						Commonclass.profile_Linear.setVisibility(View.VISIBLE);
						addcart_Relay.startAnimation(animTrans);
						addcart_Relay.setVisibility(View.VISIBLE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
				}

				else if (position == 4) {

					Intent i = new Intent(Search_Item_class.this,
							Review_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 5) {

					Intent i = new Intent(Search_Item_class.this,
							Ordered_history_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 6) {
					// The CMS position and page name are written to shared state before the next
					// screen starts; the cart-icon handler below also reads cms_position to
					// restore the header title.
					Commonclass.cms_position = "6";
					Commonclass.cms_name = "about-us";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Search_Item_class.this,
							Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 7) {
					Commonclass.cms_position = "7";
					Commonclass.cms_name = "how-to-use";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Search_Item_class.this,
							Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 8) {
					Commonclass.cms_position = "8";
					Commonclass.cms_name = "faq";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Search_Item_class.this,
							Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 9) {
					Commonclass.cms_position = "9";
					Commonclass.cms_name = "terms-conditions";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Search_Item_class.this,
							Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 10) {
					Intent i = new Intent(
							com.cylarel.gottahaveit.Search_Item_class.this,
							Notification_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}

				else if (position == 11) {
					// Opens an external page through an ACTION_VIEW intent with the browsable
					// category, which hands it to a browser; this branch leaves the menu open.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri
							.parse("https://www.facebook.com/ExampleShopPage?fref=ts"));
					startActivity(intent);
				}

				else if (position == 13) {

					// Logout asks for confirmation first; choosing "No" only closes the dialog.
					new AlertDialog.Builder(Search_Item_class.this)
							.setMessage("Do you want to logout application?")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface arg0, int arg1) {
											// Clearing the token makes any later request built
											// from Commonclass.token carry an empty token.
											Commonclass.token = "";
											Intent intent = new Intent(
													Search_Item_class.this,
													Loginswiping_Fragment.class);
											((Activity) (context)).finish();

											// NEW_TASK together with CLEAR_TASK empties the back
											// stack, so after logout Back cannot return to any
											// screen of the signed-in session.
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TASK);
											startActivity(intent);

											// All values in the "your_prefs" preferences file are
											// removed, and commit writes that change
											// synchronously.
											SharedPreferences sp = getSharedPreferences(
													"your_prefs",
													Activity.MODE_PRIVATE);
											SharedPreferences.Editor editor = sp.edit();
											editor.clear();
											editor.commit();
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface arg0, int arg1) {
										}
									}).show();

				} else if (position == 12) {
					// Privacy Policy is position 12 in the menu list even though this branch
					// follows the logout branch; branches are matched by value, so their order
					// here has no effect.
					Commonclass.cms_position = "11";
					Commonclass.cms_name = "privacy policy";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Search_Item_class.this,
							PrivacyPolicyActivity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}
			}
		});

		// The order of these labels fixes the positions the item click listener above tests, from
		// 0 (Home) to 13 (Log Out).
		navigation_Listitems.add("Home");
		navigation_Listitems.add("Profile");
		navigation_Listitems.add("E Wallet");
		navigation_Listitems.add("My Cart");
		navigation_Listitems.add("Reviews");
		navigation_Listitems.add("Order History");
		navigation_Listitems.add("About Us");
		navigation_Listitems.add("How To Use");
		navigation_Listitems.add("FAQ");
		navigation_Listitems.add("Terms & Conditions");// -----9
		navigation_Listitems.add("Notifications");// -----10
		navigation_Listitems.add("Facebook");// ------11
		navigation_Listitems.add("Privacy Policy");
		navigation_Listitems.add("Log Out");// ----13

		// Icons are a list parallel to the labels: index n of each list describes the same menu
		// row, so both lists must keep the same length and order.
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

		total_Text = (TextView) findViewById(R.id.total_text);
		availablepoits_Text = (TextView) findViewById(R.id.available_points_text);
		balancepoints_Text = (TextView) findViewById(R.id.balance_pointstext);
		// Cart summary values are shared strings shown with a " Pts" suffix; concatenating a null
		// value would display the text "null".
		total_Text.setText(Commonclass.addcart_Total + " Pts");
		availablepoits_Text.setText(Commonclass.addcart_Available_points
				+ " Pts");
		balancepoints_Text.setText(Commonclass.addcart_Balance_points
				+ " Pts");

		// CAART POINT TEXT START //

		subtotalpoint_text = (TextView) findViewById(R.id.subtotalpoint_text);
		shippingpointtotal_text = (TextView) findViewById(R.id.shippingpointtotal_text);

		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint
				+ " Pts");
		shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint
				+ " Pts");

		promotion_bottomdetails = (RelativeLayout) findViewById(R.id.promotion_bottomdetails);
		promotionsubtotalpoint_text = (TextView) findViewById(R.id.promotionsubtotalpoint_text);
		promotionshippingtotal_text = (TextView) findViewById(R.id.promotionshippingtotal_text);
		promotiontotalpoint_text = (TextView) findViewById(R.id.promotiontotalpoint_text);
		bottom_relaydetails = (RelativeLayout) findViewById(R.id.bottomdetails);

		// The promotion summary shows the same subtotal, shipping and total values, but prefixed
		// with "$" instead of suffixed with " Pts".
		promotionsubtotalpoint_text.setText("$"
				+ Commonclass.addcart_subtotalpoint);
		promotionshippingtotal_text.setText("$"
				+ Commonclass.addcart_shippingpoint);
		promotiontotalpoint_text.setText("$" + Commonclass.addcart_Total);

		// CART POINT TEXT END //

		addcart_AddIconText = (TextView) findViewById(R.id.addcart_addicontext);
		addcart_AddIconText.setText(Commonclass.addcart_Count);
		addcart_iconrelay = (RelativeLayout) findViewById(R.id.addcart_iconrelay);

		// The count badge is hidden for "0" and for the text values "No stack" and "Already
		// Redeem", which addcart_Count can also hold; any other value is shown as the badge text.
		if (Commonclass.addcart_Count.equals("0")
				|| Commonclass.addcart_Count.equals("No stack")
				|| Commonclass.addcart_Count.equals("Already Redeem")) {
			addcart_iconrelay.setVisibility(View.GONE);
		} else {
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			addcart_iconrelay.setVisibility(View.VISIBLE);
		}

		// Receives the shared cart list together with every view that shows cart figures, the
		// header and the heading string, so that it can act on those views directly.
		addcart_adapter = new Addcart_Adapter(this,
				Commonclass.addcart_Itemlist, addcart_items, addcart_AddIconText,
				total_Text, availablepoits_Text, balancepoints_Text,
				addcart_iconrelay, addcart_Relay, Commonclass.profile_Linear,
				subtotalpoint_text, shippingpointtotal_text,
				promotionsubtotalpoint_text, promotionshippingtotal_text,
				promotiontotalpoint_text, header_Text, Commonclass.headingString);
		addcart_items.setAdapter(addcart_adapter);

		addcart_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String pos;
				// The tapped row's product id is read from the shared cart list at the same
				// position; Integer.valueOf throws NumberFormatException if the id is not a whole
				// number.
				pos = Commonclass.addcart_Itemlist.get(position)
						.getaddcartproduct_Id();
				productitems_Val = Integer.valueOf(pos);
				// Commonclass.pos is the product id that DownloadWebPageTask appends to its
				// request URL, so it must be set before the task starts.
				Commonclass.pos = pos;

				// The cart panel is closed and the header reset before the product details are
				// fetched.
				Commonclass.addcart_iconnew
						.setImageResource(R.drawable.cart);
				Commonclass.addcart_iconClick = false;
				header_Text.setText("Search");
				Commonclass.profile_Linear.setVisibility(View.GONE);
				addcart_Relay.startAnimation(animAl);
				addcart_Relay.setVisibility(View.GONE);

				DownloadWebPageTask task = new DownloadWebPageTask();
				task.execute();
			}
		});

		// The menu button toggles the menu using open_click; opening it first closes the cart
		// panel when it is showing, so both panels are never open at once.
		menu_Button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				header_Text.setText("Search");

				Commonclass.addcart_iconnew
						.setImageResource(R.drawable.cart);
				if (!Commonclass.open_click) {
					Commonclass.open_click = true;

					if (Commonclass.addcart_iconClick) {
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

		Commonclass.addcart_iconnew
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {

						// The cart icon responds only when the count is neither "0" nor empty;
						// otherwise it shows a toast and restores the header title for CMS
						// positions "6", "7" and "8".
						if (!Commonclass.addcart_Count.equals("0")
								&& !Commonclass.addcart_Count.equals("")) {
							// addcart_iconClick false means the cart panel is closed, so this tap
							// opens it and closes the menu if open_click says it is showing.
							if (!Commonclass.addcart_iconClick) {

								header_Text.setText("Cart");
								Commonclass.addcart_iconnew
										.setClickable(true);
								Commonclass.addcart_iconClick = true;
								if (Commonclass.open_click) {
									Commonclass.open_click = false;
									layout.startAnimation(animAlpha);
									layout.setVisibility(View.GONE);
								}

								Commonclass.profile_Linear
										.setVisibility(View.VISIBLE);
								addcart_Relay.startAnimation(animTrans);
								addcart_Relay.setVisibility(View.VISIBLE);

								// Exactly one summary block is shown: the "$" promotion block when
								// promotionStatus is "Yes", otherwise the points block.
								if (Commonclass.promotionStatus.equals("Yes")) {
									promotion_bottomdetails
											.setVisibility(View.VISIBLE);
									bottom_relaydetails
											.setVisibility(View.GONE);

								} else {
									promotion_bottomdetails
											.setVisibility(View.GONE);
									bottom_relaydetails
											.setVisibility(View.VISIBLE);
								}

							} else {

								// Second tap on the icon closes the panel and returns the header
								// to "Search".
								Commonclass.addcart_iconnew
										.setImageResource(R.drawable.cart);
								Commonclass.addcart_iconClick = false;
								header_Text.setText("Search");
								Commonclass.profile_Linear
										.setVisibility(View.GONE);
								addcart_Relay.startAnimation(animAl);
								addcart_Relay.setVisibility(View.GONE);

							}

						} else {

							Toast.makeText(Search_Item_class.this,
									"Please Add Items to Cart", Toast.LENGTH_SHORT)
									.show();
							
							if (Commonclass.cms_position.equals("6")) {
								header_Text.setText("About Us");
							} else if (Commonclass.cms_position.equals("7")) {
								header_Text.setText("How To Use");
							} else if (Commonclass.cms_position.equals("8")) {
								header_Text.setText("Faq");
							}
						}

					}
				});

		checkout_Button = (ImageView) findViewById(R.id.addcart_checkbutton);
		// Reedeem click

		checkout_Button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// The cart id list is rebuilt from scratch on each checkout, one entry per cart
				// item in list order, so a repeated tap does not append duplicates.
				Commonclass.cartid_List = new JSONArray();
				for (int i = 0; i < Commonclass.addcart_Itemlist.size(); i++) {
					Commonclass.cartid_List.put(Commonclass.addcart_Itemlist
							.get(i).getcartId());

				}
				Commonclass.product_Idarray = new JSONArray(
						Commonclass.addcartproduct_Id);

				// With promotionStatus "Yes" the user goes to the payment screen, but only when
				// Commonclass.address is non-empty; otherwise the address prompt is shown and the
				// cart panel stays open.
				if (Commonclass.promotionStatus.equals("Yes")) {

					if (!Commonclass.address.isEmpty()) {
						addcart_Relay.startAnimation(animAl);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.setVisibility(View.GONE);
						Commonclass.addcart_iconnew
								.setImageResource(R.drawable.cart);

						Intent i = new Intent(Search_Item_class.this,
								PayPal_SampleActivity.class);
						startActivity(i);

					} else {
						UpdateAddressRelay.setVisibility(View.VISIBLE);
					}

				} else {
					// Without a promotion, checkout redeems points on the server through
					// ReedeemTask, using the two arrays built above.
					ReedeemTask reedeemtask = new ReedeemTask();
					reedeemtask.execute();
				}

			}
		});

		review_bottom_relay = (RelativeLayout) findViewById(R.id.review_bottom_relay);
		review_bottom_text = (TextView) findViewById(R.id.review_bottom_text);

		// Repeats the redeem badge check from earlier in onCreate, with the same rule: hidden for
		// "0" or empty.
		if (Commonclass.reedeem_count.equals("0")
				|| Commonclass.reedeem_count.equals("")) {

			review_bottom_relay.setVisibility(View.GONE);
		} else {
			review_bottom_relay.setVisibility(View.VISIBLE);
			review_bottom_text.setText(Commonclass.reedeem_count);
		}

		addcart_items.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// Asking the parent not to intercept lets the cart list scroll inside its panel;
				// returning false leaves the event for the list's own scrolling and clicks.
				v.getParent().requestDisallowInterceptTouchEvent(true);

				return false;
			}
		});

		// address prompt shown when checkout needs a delivery address
		UpdateAddressRelay = (LinearLayout) findViewById(R.id.UpdateAddressRelay);
		UpdateAddressButton = (Button) findViewById(R.id.UpdateAddressButton);
		CancelButton = (Button) findViewById(R.id.CancelButton);

		UpdateAddressButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// This screen is not finished, so returning from the profile screen brings the
				// user back here with the prompt still showing.
				Intent i = new Intent(
						com.cylarel.gottahaveit.Search_Item_class.this,
						Profile_Activity.class);
				startActivity(i);
			}
		});

		CancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Cancel only hides the prompt; checkout can be tried again.
				UpdateAddressRelay.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Finishes this screen directly rather than first closing an open menu or cart panel.
	 */
	public void onBackPressed() {
		finish();
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Filters case-sensitively against the upper-cased, trimmed search text: typing "co" keeps
	 * "COFFEE" but not "Coffee". A name is also kept only if it is at least as long as the
	 * untrimmed text, so "co " (length 3) still matches "CO" names of length 3 or more.
	 */
	@SuppressLint("DefaultLocale")
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		int length = auto_text.getText().length();
		product_list_new = new ArrayList<String>();
		for (int i = 0; i < Commonclass.product_list.size(); i++) {
			if (length <= Commonclass.product_list.get(i).length()) {

				if (Commonclass.product_list.get(i).contains(
						auto_text.getText().toString().toUpperCase().trim())) {
					product_list_new.add(Commonclass.product_list.get(i)
							.toString());
				}
			}
		}

		// A new adapter over the filtered list replaces the old one on every edit, using the app's
		// own row layout instead of the default one.
		product_listitem_adapter = new ArrayAdapter<String>(this,
				R.layout.autotext_layout, product_list_new);
		auto_text.setAdapter(product_listitem_adapter);

		String text = auto_text.getText().toString();
		System.out.println("GET STRING VALUE" + text);
		// an exact product name opens that product's details
		if (Commonclass.product_list.contains(text)) {
			int val;
			// product_list and product_id are parallel lists, so the index of the name is also the
			// index of its id; indexOf returns the first match if names repeat.
			val = Commonclass.product_list.indexOf(text);

			Commonclass.pos = Commonclass.product_id.get(val);
			DownloadWebPageTask task = new DownloadWebPageTask();
			task.execute();
		}

	}

	/**
	 * Loads one product's details into shared Commonclass fields and then opens the product
	 * screen; Commonclass.pos must already hold the product id.
	 */
	class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(Search_Item_class.this);
			mDialog.setMessage("Please Wait...");
			// The dialog cannot be cancelled, so the screen is blocked until onPostExecute
			// dismisses it.
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The request URL is the category_details resource, then the token, then the product
			// id; the reply is stored in the field json and read on the UI thread in
			// onPostExecute, and the returned string is always "Success" whatever the reply.
			json = GetJSON
					.getData(getResources().getString(R.string.category_details)
							+ Commonclass.token + "&product_id="
							+ Commonclass.pos);
			return "Success";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				String status = json.getString("status");
				JSONArray array = json.getJSONArray("products");

				// Every shared detail list is replaced with an empty one before parsing, so values
				// from a previously viewed product never carry over.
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
					// For each product the single-value fields and the comment and event item
					// lists are overwritten, so with several products the last one wins; the size,
					// colour, event and nutrition lists instead collect entries from all products.
					for (int i = 0; i < array.length(); i++) {

						Commonclass.comment_ListItems = new ArrayList<Comments_Item>();
						Commonclass.event_val1 = new ArrayList<Event_Items>();

						Commonclass.beverageheader_text = array.getJSONObject(i)
								.getString("category_name");
						Commonclass.title = array.getJSONObject(i).getString(
								"title");
						Commonclass.title_description = array.getJSONObject(i)
								.getString("title_description");
						Commonclass.description = array.getJSONObject(i)
								.getString("description");
						// The thumbnail field holds a relative path, joined to the url_image
						// resource to make a full image address.
						Commonclass.image_thumbnail = getResources().getString(R.string.url_image)
								+ array.getJSONObject(i).getString(
										"image_thumbnail");
						Commonclass.details_Rating = array.getJSONObject(i)
								.getString("rating");

						Commonclass.product_Points = array.getJSONObject(i)
								.getString("product_points");
						Commonclass.comments_Array = array.getJSONObject(i)
								.getJSONArray("comments");
						Commonclass.event_jsonArray = array.getJSONObject(i)
								.getJSONArray("event");

						for (int k = 0; k < Commonclass.comments_Array.length(); k++) {

							Comments_Item item = new Comments_Item();
							item.setcomment(Commonclass.comments_Array
									.getJSONObject(k).getString("comment"));
							item.setcomment_profile_image(Commonclass.comments_Array
									.getJSONObject(k).getString("profile_image"));
							item.setcomment_firstName(Commonclass.comments_Array
									.getJSONObject(k).getString("firstName"));
							item.setcomment_createdDate(Commonclass.comments_Array
									.getJSONObject(k).getString("createdDate"));

							Commonclass.comment_ListItems.add(item);

						}

						for (int s = 0; s < Commonclass.event_jsonArray.length(); s++) {

							Event_Items item = new Event_Items();
							item.setevent_name(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_name"));
							item.setevent_start_date(Commonclass.event_jsonArray
									.getJSONObject(s).getString(
											"event_start_date"));
							item.setevent_end_date(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_end_date"));
							item.setevent_description(Commonclass.event_jsonArray
									.getJSONObject(s).getString(
											"event_description"));
							item.setevent_id(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_id"));
							item.setevent_redeem(Commonclass.event_jsonArray
									.getJSONObject(s).getString("redeem"));

							Commonclass.event_val1.add(item);

						}

						// Sizes and colours are stored as parallel id and name lists, where index
						// j of each pair comes from the same JSON entry.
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

						// The "event" array is read again here to fill the plain name and id
						// lists, separately from the Event_Items built above.
						JSONArray event_array = array.getJSONObject(i)
								.getJSONArray("event");

						for (int j = 0; j < event_array.length(); j++) {

							Commonclass.event_Array.add(event_array
									.getJSONObject(j).getString("event_name"));
							Commonclass.event_ID.add(event_array
									.getJSONObject(j).getString("event_id"));
						}

						for (int j = 0; j < nutrious_array.length(); j++) {
							Commonclass.nutritious_Array.add(nutrious_array
									.getJSONObject(j).getString("nutritious"));
						}
					}

					// The details screen opens only for status "success"; any other status just
					// closes the dialog with no message.
					Intent intent = new Intent(Search_Item_class.this,
							Beverage_items_Activity.class);
					startActivity(intent);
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

	public void afterTextChanged(Editable s) {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The header is reset because panels or other screens may have changed it while this
		// screen was in the background.
		header_Text.setText("Search");

		// The cart adapter and summary texts are rebuilt only when the shared cart list has items;
		// with an empty list the views keep what they showed before.
		if (Commonclass.addcart_Itemlist.size() > 0) {
			addcart_adapter = new Addcart_Adapter(this,
					Commonclass.addcart_Itemlist, addcart_items,
					addcart_AddIconText, total_Text, availablepoits_Text,
					balancepoints_Text, addcart_iconrelay, addcart_Relay,
					Commonclass.profile_Linear, subtotalpoint_text,
					shippingpointtotal_text, promotionsubtotalpoint_text,
					promotionshippingtotal_text, promotiontotalpoint_text,
					header_Text, Commonclass.headingString);
			addcart_items.setAdapter(addcart_adapter);
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			total_Text.setText(Commonclass.addcart_Total + " Pts");
			availablepoits_Text.setText(Commonclass.addcart_Available_points
					+ " Pts");
			balancepoints_Text.setText(Commonclass.addcart_Balance_points
					+ " Pts");

			// CART POINT TEXT START //

			subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint
					+ " Pts");
			shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint
					+ " Pts");

			promotionsubtotalpoint_text.setText("$"
					+ Commonclass.addcart_subtotalpoint);
			promotionshippingtotal_text.setText("$"
					+ Commonclass.addcart_shippingpoint);
			promotiontotalpoint_text.setText("$" + Commonclass.addcart_Total);

			// CART POINT TEXT END //

		}

		// The flag is cleared before the task starts, so the payment is posted only once even if
		// onResume runs again.
		if (Commonclass.paypalClick) {
			Commonclass.paypalClick = false;
			PromotionPaypalTask paypaltask = new PromotionPaypalTask();
			paypaltask.execute();
		}

	}

	// Asynctask

	private class AddcartTask extends AsyncTask<String, Void, String> {
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {

			cartDialog = new ProgressDialog(Search_Item_class.this);
			cartDialog.setMessage("Please Wait...");
			cartDialog.setCancelable(false);
			cartDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// The cart is requested with the view_cart resource followed by the token; the reply
			// goes into jsonCart for onPostExecute.
			String link = getResources().getString(R.string.view_cart)
					+ Commonclass.token;
			jsonCart = GetJSON.getData(link);
			return "Success";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (jsonCart.getString("status").equals("success")) {

					// The parsed list replaces the shared cart list, which the new adapter below
					// is given.
					Commonclass.addcart_Itemlist = ParseJSON
							.getAddcartProduct(jsonCart.toString());

					// A count of "0" after the reload closes the cart panel and hides the badge;
					// any other count shows it on the badge.
					if (Commonclass.addcart_Count.equals("0")) {
						final Animation animAl = AnimationUtils.loadAnimation(
								Search_Item_class.this, R.anim.slide_down);

						addcart_Relay.startAnimation(animAl);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.setVisibility(View.GONE);
						addcart_iconrelay.setVisibility(View.GONE);
						Commonclass.addcart_iconnew
								.setImageResource(R.drawable.cart);
						Commonclass.addcart_iconClick = false;

					} else {
						addcart_iconrelay.setVisibility(View.VISIBLE);
						addcart_AddIconText
								.setText(Commonclass.addcart_Count);
					}

					// A new adapter is built so the list shows the reloaded items, and every
					// summary text is redrawn from the shared values.
					addcart_adapter = new Addcart_Adapter(
							Search_Item_class.this,
							Commonclass.addcart_Itemlist, addcart_items,
							addcart_AddIconText, total_Text, availablepoits_Text,
							balancepoints_Text, addcart_iconrelay,
							addcart_Relay, Commonclass.profile_Linear,
							subtotalpoint_text, shippingpointtotal_text,
							promotionsubtotalpoint_text,
							promotionshippingtotal_text, promotiontotalpoint_text,
							header_Text, Commonclass.headingString);
					addcart_items.setAdapter(addcart_adapter);
					total_Text.setText(Commonclass.addcart_Total + " Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points
							+ " Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points
							+ " Pts");

					// CART POINT TEXT START //

					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint
							+ " Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint
							+ " Pts");

					promotionsubtotalpoint_text.setText("$"
							+ Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"
							+ Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"
							+ Commonclass.addcart_Total);

					// CART POINT TEXT END //
					cartDialog.dismiss();
				} else {

					// For a non-success status the server's message is shown and the badge is set
					// from the current count, leaving the list as it was.
					Toast.makeText(Search_Item_class.this,
							jsonCart.getString("message").toString(),
							Toast.LENGTH_SHORT).show();

					if (Commonclass.addcart_Count.equals("0")) {
						addcart_iconrelay.setVisibility(View.GONE);
						addcart_AddIconText.setVisibility(View.GONE);
					} else {
						addcart_iconrelay.setVisibility(View.VISIBLE);
						addcart_AddIconText
								.setText(Commonclass.addcart_Count);
					}

				}
				cartDialog.dismiss();
			} catch (Exception e) {
				Toast.makeText(Search_Item_class.this,
						"Netconnection Error", Toast.LENGTH_SHORT).show();
				cartDialog.dismiss();

			}
		}
	}

	// Reedeem...

	public class ReedeemTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(Search_Item_class.this);
			mDialog.setMessage(getResources().getString(
					R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Sends the product id array and cart id list built at checkout together with the
			// current total and available points; both arrays must be built before this task runs.
			jsonreedeem = GetJSON.postreedeem(
					getResources().getString(R.string.reedeem) + Commonclass.token,
					Commonclass.product_Idarray, Commonclass.cartid_List,
					Commonclass.addcart_Total,
					Commonclass.addcart_Available_points);

			return "Success";

		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// On success the redeem count, available points, total and balance are taken from
				// the reply; subtotal and shipping are not in the reply, so their texts show the
				// values already held.
				if (jsonreedeem.getString("status").equals("success")) {
					Commonclass.reedeem_count = jsonreedeem
							.getString("count_redeem");

					Toast.makeText(Search_Item_class.this,
							jsonreedeem.getString("message"), Toast.LENGTH_SHORT)
							.show();
					Commonclass.addcart_Available_points = jsonreedeem
							.getString("available_points");
					Commonclass.addcart_Total = jsonreedeem.getString("total");
					Commonclass.addcart_Balance_points = jsonreedeem
							.getString("balance_points");

					total_Text.setText(Commonclass.addcart_Total + " Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points
							+ " Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points
							+ " Pts");

					// CART POINT TEXT START //

					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint
							+ " Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint
							+ " Pts");

					promotionsubtotalpoint_text.setText("$"
							+ Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"
							+ Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"
							+ Commonclass.addcart_Total);

					// CART POINT TEXT END //

					Commonclass.addcart_iconClick = false;
					Commonclass.addcart_iconnew
							.setImageResource(R.drawable.cart);

					// The badge views are looked up again and shown only for a non-empty count
					// other than "0", the same rule used in onCreate.
					review_bottom_relay = (RelativeLayout) findViewById(R.id.review_bottom_relay);
					review_bottom_text = (TextView) findViewById(R.id.review_bottom_text);

					if (Commonclass.reedeem_count.equals("0")
							|| Commonclass.reedeem_count.equals("")) {
						review_bottom_relay.setVisibility(View.GONE);
					} else {
						review_bottom_relay.setVisibility(View.VISIBLE);
						review_bottom_text.setText(Commonclass.reedeem_count);
					}

					// Reloads the cart after redeeming so the list and badge reflect what the
					// server now holds.
					AddcartTask task = new AddcartTask();
					task.execute();

				} else {
					// One exact server message opens the address prompt instead of a toast; every
					// other failure message is shown as a toast.
					if (jsonreedeem.getString("message").equals(
							"Please fill your address")) {
						UpdateAddressRelay.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(Search_Item_class.this,
								jsonreedeem.getString("message"),
								Toast.LENGTH_SHORT).show();
					}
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
	 * Records a promotion payment on the server for the current cart and then reloads the cart;
	 * onResume starts it once per set paypalClick flag.
	 */
	private class PromotionPaypalTask extends AsyncTask<String, Void, String> {
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {

			promotionDialog = new ProgressDialog(Search_Item_class.this);
			promotionDialog.setMessage("Please Wait ...");
			// Unlike the other dialogs, this one is not made non-cancelable, so the user can
			// dismiss it before the task finishes.
			promotionDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Sends the cart id list built at checkout and the current total, appended to the
			// promotion resource URL with the token.
			jsonPromotion = GetJSON.postpromotionpaypal(
					getResources().getString(R.string.promotionpaypal_transaction)
							+ Commonclass.token, Commonclass.cartid_List,
					Commonclass.addcart_Total);

			return "Success";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (jsonPromotion.getString("status").equals("success")) {
					Toast.makeText(Search_Item_class.this,
							jsonPromotion.getString("message"),
							Toast.LENGTH_SHORT).show();
					// On success the available points, redeem count and cart count are taken from
					// the reply, and the redeem badge is shown whatever the count.
					Commonclass.addcart_Available_points = jsonPromotion
							.getString("available_points");
					Commonclass.reedeem_count = jsonPromotion
							.getString("count_redeem");
					Commonclass.addcart_Count = jsonPromotion
							.getString("cart_count");
					review_bottom_relay
							.setVisibility(View.VISIBLE);
					review_bottom_text.setText(Commonclass.reedeem_count);
					// AddcartTask then reloads the cart, and with the updated count it hides or
					// shows the badge and panel.
					AddcartTask task = new AddcartTask();
					task.execute();
					promotionDialog.dismiss();
				} else {

					promotionDialog.dismiss();
					Toast.makeText(Search_Item_class.this,
							jsonPromotion.getString("message").toString(),
							Toast.LENGTH_SHORT).show();

				}
			} catch (Exception e) {
				promotionDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
		}
	}
}

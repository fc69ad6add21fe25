/*
 * Runs the home screen: a tab pager of product categories, a menu panel that slides in from the
 * left and a cart panel that slides up on the right, with a shared transparent overlay behind
 * whichever panel is open. The open state lives in Commonclass statics (open_click for the menu,
 * addcart_iconClick for the cart), and every handler updates both flags and the overlay together
 * so at most one panel is up. onCreate builds the views and starts AddcartTask, which fills the
 * cart list, badge and totals. Tapping a cart row runs DownloadWebPageTask, which loads that
 * product's details into Commonclass and opens the product screen. Checkout either opens PayPal
 * (promotion carts) or posts a redeem through ReedeemTask, and onResume posts the PayPal result
 * through PromotionPaypalTask when Commonclass.paypalClick is set.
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
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.cylarel.item.TabPageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePage_Activity extends FragmentActivity {

	/**
	 * Menu list; each row's position picks its action in the item click listener set up in
	 * onCreate.
	 */
	ListView navigationlist;
	ImageButton menu_Button;
	private RelativeLayout layout;
	Context c;
	AdapterNavigation naviadapter;
	/**
	 * Labels and icons are index-aligned: entry n of one list goes with entry n of the other, and
	 * both orders must match the positions handled in the menu click listener.
	 */
	ArrayList<String> navigation_Listitems = new ArrayList<String>();
	ArrayList<Integer> navigation_ImageListitems = new ArrayList<Integer>();
	/**
	 * Totals labels come in two sets: the "Pts" set for a points cart and the promotion set
	 * prefixed with "$"; both hold the same Commonclass values and the cart icon handler shows one
	 * set or the other.
	 */
	TextView heading_text, total_Text, addcart_AddIconText, review_bottom_text,
			availablepoits_Text, balancepoints_Text, subtotalpoint_text,
			shippingpointtotal_text, promotionsubtotalpoint_text,
			promotionshippingtotal_text, promotiontotalpoint_text;
	Addcart_Adapter addcart_adapter;
	ImageView checkout_Button, search_icon, redeem_Icon, home_Icon, fav_Icon;
	ListView addcart_items;
	RelativeLayout addcart_Relay, addcart_iconrelay, review_bottom_relay,
			bottom_relaydetails, promotion_bottomdetails;
	/**
	 * Product id of the last tapped cart row, parsed from its string id; DownloadWebPageTask puts
	 * it in the details request.
	 */
	int productitems_Val;
	/**
	 * Each is written by one task's doInBackground and read only in that task's onPostExecute, on
	 * the main thread.
	 */
	JSONObject json, json_cart, jsonreedeem, jsonPromotion;
	/**
	 * mDialog is shared by DownloadWebPageTask and ReedeemTask; each onPreExecute replaces it with
	 * a new dialog.
	 */
	protected ProgressDialog mDialog, cartDialog, promotionDialog;
	ViewPager pager;
	/**
	 * Set at the end of onCreate so the static shareProduct can start an activity; shareProduct
	 * needs at least one onCreate to have run first.
	 */
	static HomePage_Activity homeActivity;
	/**
	 * Prompt shown when a redeem or PayPal checkout needs a shipping address.
	 */
	LinearLayout UpdateAddressRelay;
	Button UpdateAddressButton, CancelButton;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the platform rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homepage_menu_screen);

		c = this;
		// Commonclass statics outlive this screen, so both panel flags are reset: a new home
		// screen starts with menu and cart closed.
		Commonclass.open_click = false;
		Commonclass.addcart_iconClick = false;

		navigationlist = (ListView) findViewById(R.id.listMenu);
		Commonclass.headingString = "Home";
		menu_Button = (ImageButton) findViewById(R.id.menuButton);

		// The overlay is kept in Commonclass so the cart adapter and category pages, which get it
		// as an argument, can show or hide it along with this screen.
		Commonclass.profile_Linear = (RelativeLayout) findViewById(R.id.transperent_layout);

		heading_text = (TextView) findViewById(R.id.heading_text);

		heading_text.setText("Home");
		Typeface customFont = Typeface.createFromAsset(getAssets(),
				"OpenSans-Light_0.ttf");
		heading_text.setTypeface(customFont);

		Commonclass.addcart_iconnew = (ImageView) findViewById(R.id.addcart_icon);
		addcart_items = (ListView) findViewById(R.id.addcart_items);

		final Display display = getWindowManager().getDefaultDisplay();
		// Panels are 150 pixels narrower than the screen and as tall as it; on a 1080 by 1920
		// display each panel is 930 by 1920, pushed down by the profilebuttons dimension so the
		// header stays uncovered.
		int width = display.getWidth() - 150; // deprecated
		int hight = display.getHeight(); // deprecated
		int header_margintop = c.getResources().getDimensionPixelSize(
				R.dimen.profilebuttons);

		FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width,
				hight);
		parms.setMargins(0, header_margintop, 0, 0);
		// The cart panel is anchored to the end edge and the menu panel (parms1 below) to the
		// start edge, so they open from opposite sides.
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

		review_bottom_relay = (RelativeLayout) findViewById(R.id.review_bottom_relay);
		review_bottom_text = (TextView) findViewById(R.id.review_bottom_text);
		// The redeem badge is hidden when the count is "0" or empty and otherwise shows the count
		// as text.
		if (Commonclass.reedeem_count.equals("0")
				|| Commonclass.reedeem_count.equals("")) {
			review_bottom_relay.setVisibility(View.GONE);
		} else {
			review_bottom_relay.setVisibility(View.VISIBLE);
			review_bottom_text.setText(Commonclass.reedeem_count);
		}


		// Names do not follow the resources: animTranslate is slide_in (menu opening), animAlpha
		// slide_out (menu closing), animTrans slide_up (cart opening) and animAl slide_down (cart
		// closing).
		final Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.slide_in);
		final Animation animAlpha = AnimationUtils.loadAnimation(this,
				R.anim.slide_out);
		final Animation animTrans = AnimationUtils.loadAnimation(this,
				R.anim.slide_up);
		final Animation animAl = AnimationUtils.loadAnimation(this,
				R.anim.slide_down);

		redeem_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(HomePage_Activity.this,
						PointsWallet_Activity.class);
				startActivity(i);
			}
		});

		fav_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(HomePage_Activity.this,
						Review_Activity.class);
				startActivity(i);

			}
		});


		// Positions used below: 0 Home, 1 Profile, 2 E Wallet, 3 My Cart, 4 Reviews, 5 Order
		// History, 6 About Us, 7 How To Use, 8 FAQ, 9 Terms, 10 Notifications, 11 Facebook, 12
		// Privacy Policy, 13 Log Out. Inserting an entry shifts every later position.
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

		naviadapter = new AdapterNavigation(HomePage_Activity.this,
				navigation_Listitems, navigation_ImageListitems);
		navigationlist.setAdapter(naviadapter);
		// Toggles the menu. Opening first closes the cart panel if it is up, so the two panels
		// never show together; closing hides the overlay as well.
		menu_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Any press of the menu button restores the "Home" heading and the plain cart
				// icon, since the cart panel ends up closed either way.
				heading_text.setText("Home");
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);

				if (Commonclass.open_click == false) {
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

		navigationlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long arg3) {

						// Most branches start the target screen, then hide the overlay and slide
						// the menu out, so returning here finds the menu closed.
						if (position == 1) {

							Intent i = new Intent(HomePage_Activity.this,
									Profile_Activity.class);
							startActivity(i);
							Commonclass.profile_Linear.setVisibility(View.GONE);

							Commonclass.open_click = false;
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);
						} else if (position == 0) {

							// Home is already on screen, so this row only closes the menu.
							Commonclass.open_click = false;
							Commonclass.profile_Linear.setVisibility(View.GONE);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						} else if (position == 2) {

							Intent i = new Intent(HomePage_Activity.this,
									PointsWallet_Activity.class);
							startActivity(i);
							Commonclass.profile_Linear.setVisibility(View.GONE);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						} else if (position == 4) {

							Intent i = new Intent(HomePage_Activity.this,
									Review_Activity.class);
							startActivity(i);

							Commonclass.profile_Linear.setVisibility(View.GONE);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						} else if (position == 5) {

							Intent i = new Intent(HomePage_Activity.this,
									Ordered_history_Activity.class);
							startActivity(i);

							Commonclass.profile_Linear.setVisibility(View.GONE);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						} else if (position == 6) {

							// cms_position and cms_name are set before the screen starts because
							// the opened screen reads them from Commonclass to pick the page;
							// Howtouse_Activity serves both about-us (6) and how-to-use (7).
							Commonclass.cms_position = "6";
							Commonclass.cms_name = "about-us";
							Commonclass.profile_Linear.setVisibility(View.GONE);

							Intent i = new Intent(HomePage_Activity.this,
									Howtouse_Activity.class);
							startActivity(i);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						} else if (position == 7) {
							Commonclass.cms_position = "7";
							Commonclass.cms_name = "how-to-use";

							Commonclass.profile_Linear.setVisibility(View.GONE);

							Intent i = new Intent(HomePage_Activity.this,
									Howtouse_Activity.class);
							startActivity(i);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						} else if (position == 8) {
							// Faq_Activity serves both the faq page (8) and terms-conditions (9),
							// told apart only by these two values.
							Commonclass.cms_position = "8";
							Commonclass.cms_name = "faq";
							Commonclass.profile_Linear.setVisibility(View.GONE);

							Intent i = new Intent(HomePage_Activity.this,
									Faq_Activity.class);
							startActivity(i);

							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);
						} else if (position == 9) {

							Commonclass.cms_position = "9";
							Commonclass.cms_name = "terms-conditions";
							Commonclass.profile_Linear.setVisibility(View.GONE);

							Intent i = new Intent(HomePage_Activity.this,
									Faq_Activity.class);
							startActivity(i);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						} else if (position == 3) {

							// With an empty cart ("0" or "") a toast replaces the panel; otherwise
							// the menu slides out and the cart slides up while the overlay stays
							// visible behind it.
							if (Commonclass.addcart_Count.equals("0")
									|| Commonclass.addcart_Count.equals("")) {
								Toast.makeText(HomePage_Activity.this,
										"Please Add Items to Cart",
										Toast.LENGTH_SHORT).show();

							} else {
								heading_text.setText("Cart");
								Commonclass.addcart_iconClick = true;
								Commonclass.open_click = false;
								Commonclass.profile_Linear
										.setVisibility(View.VISIBLE);

								addcart_Relay.startAnimation(animTrans);
								addcart_Relay.setVisibility(View.VISIBLE);

								layout.startAnimation(animAlpha);
								layout.setVisibility(View.GONE);
							}

						} else if (position == 13) {

							// Logout asks first; "No" only closes the dialog.
							new AlertDialog.Builder(
									HomePage_Activity.this)
									.setMessage(
											"Do you want to logout application?")
									.setPositiveButton(
											"Yes",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {

													// Clears the session held in Commonclass, starts the
													// login screen as the root of a fresh task
													// (CLEAR_TASK with NEW_TASK removes this task's
													// other screens), then clears the "your_prefs"
													// preferences; commit writes them synchronously
													// before the handler returns.
													Commonclass.token = "";
													Intent intent = new Intent(
															HomePage_Activity.this,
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
															MODE_PRIVATE);
													SharedPreferences.Editor editor = sp
															.edit();
													editor.clear();
													editor.commit();

												}
											})
									.setNegativeButton(
											"No",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											}).show();

						} else if (position == 10) {

							Intent i = new Intent(HomePage_Activity.this,
									Notification_Activity.class);
							startActivity(i);
							Commonclass.profile_Linear.setVisibility(View.GONE);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						} else if (position == 11) {

							// Opens the brand page in whatever app handles browsable links; the
							// menu is left open behind it.
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setData(Uri
									.parse("https://social.example/brand-page"));
							startActivity(intent);
						} else if (position == 12) {

							// Privacy uses CMS position "11" while sitting at menu position 12;
							// the Commonclass value is independent of the list index.
							Commonclass.cms_position = "11";
							Commonclass.cms_name = "privacy policy";
							Commonclass.profile_Linear.setVisibility(View.GONE);

							Intent i = new Intent(HomePage_Activity.this,
									PrivacyPolicyActivity.class);
							startActivity(i);
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						}

					}
				});

		// Total points Calculatiion
		total_Text = (TextView) findViewById(R.id.total_text);
		// Labels start from whatever cart totals Commonclass already holds; AddcartTask, started
		// at the end of onCreate, overwrites them with the server's values.
		availablepoits_Text = (TextView) findViewById(R.id.available_points_text);
		balancepoints_Text = (TextView) findViewById(R.id.balance_pointstext);
		total_Text.setText(Commonclass.addcart_Total + " Pts");
		availablepoits_Text.setText(Commonclass.addcart_Available_points
				+ " Pts");
		balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");

		subtotalpoint_text = (TextView) findViewById(R.id.subtotalpoint_text);
		shippingpointtotal_text = (TextView) findViewById(R.id.shippingpointtotal_text);
		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
		shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint
				+ " Pts");
		promotion_bottomdetails = (RelativeLayout) findViewById(R.id.promotion_bottomdetails);
		promotionsubtotalpoint_text = (TextView) findViewById(R.id.promotionsubtotalpoint_text);
		promotionshippingtotal_text = (TextView) findViewById(R.id.promotionshippingtotal_text);
		promotiontotalpoint_text = (TextView) findViewById(R.id.promotiontotalpoint_text);

		bottom_relaydetails = (RelativeLayout) findViewById(R.id.bottomdetails);
		promotionsubtotalpoint_text.setText("$"
				+ Commonclass.addcart_subtotalpoint);
		promotionshippingtotal_text.setText("$"
				+ Commonclass.addcart_shippingpoint);
		promotiontotalpoint_text.setText("$" + Commonclass.addcart_Total);
		// Total points Calculatiion

		// add to cart icon points
		addcart_AddIconText = (TextView) findViewById(R.id.addcart_addicontext);
		addcart_AddIconText.setText(Commonclass.addcart_Count);

		addcart_iconrelay = (RelativeLayout) findViewById(R.id.addcart_iconrelay);

		// These three count values hide the badge; any other value is shown as the badge text.
		if (Commonclass.addcart_Count.equals("0")
				|| Commonclass.addcart_Count.equals("No stack")
				|| Commonclass.addcart_Count.equals("Already Redeem")) {

			addcart_iconrelay.setVisibility(View.GONE);
		} else {
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			addcart_iconrelay.setVisibility(View.VISIBLE);
		}
		// add to cart icon points

		// Addcartproduct list
		addcart_adapter = new Addcart_Adapter(HomePage_Activity.this,
				Commonclass.addcart_Itemlist, addcart_items,
				addcart_AddIconText, total_Text, availablepoits_Text,
				balancepoints_Text, addcart_iconrelay, addcart_Relay,
				Commonclass.profile_Linear, subtotalpoint_text,
				shippingpointtotal_text, promotionsubtotalpoint_text,
				promotionshippingtotal_text, promotiontotalpoint_text,
				heading_text, Commonclass.headingString);
		// The same views are passed to this adapter, to each category page in getItem, and to the
		// adapters rebuilt in onResume and AddcartTask, so all of them update one set of labels.
		addcart_items.setAdapter(addcart_adapter);

		addcart_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The row's product id is kept both here and in Commonclass.pos; Integer.valueOf
				// throws NumberFormatException if the id is not a whole number.
				String pos = Commonclass.addcart_Itemlist.get(
						position).getaddcartproduct_Id();
				productitems_Val = Integer.valueOf(pos);
				Commonclass.pos = pos;
				// The cart panel closes before the details load, so coming back from the product
				// screen shows the plain home view.
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
				Commonclass.addcart_iconClick = false;
				heading_text.setText("Home");
				Commonclass.profile_Linear.setVisibility(View.GONE);
				addcart_Relay.startAnimation(animAl);
				addcart_Relay.setVisibility(View.GONE);

				DownloadWebPageTask tasku = new DownloadWebPageTask();
				tasku.execute();

			}
		});

		// Toggles the cart panel. Opening highlights the icon, closes the menu if it is open,
		// shows the overlay and picks the footer: promotion ("$") totals when promotionStatus is
		// "Yes", points totals otherwise.
		Commonclass.addcart_iconnew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (Commonclass.addcart_Count.equals("0")
						|| Commonclass.addcart_Count.equals("")) {
					Toast.makeText(HomePage_Activity.this,
							"Please Add Items to Cart", Toast.LENGTH_SHORT)
							.show();
					heading_text.setText("Home");

				} else {
					if (Commonclass.addcart_iconClick == false) {

						heading_text.setText("Cart");

						// setClickable(true) keeps the icon tappable so the next tap reaches the
						// else branch and closes the panel.
						Commonclass.addcart_iconnew.setClickable(true);

						Commonclass.addcart_iconClick = true;
						Commonclass.addcart_iconnew
								.setImageResource(R.drawable.cart_black);

						if (Commonclass.open_click == true) {
							Commonclass.open_click = false;
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);

						}
						Commonclass.profile_Linear.setVisibility(View.VISIBLE);

						addcart_Relay.startAnimation(animTrans);
						addcart_Relay.setVisibility(View.VISIBLE);
						if (Commonclass.promotionStatus.equals("Yes")) {
							promotion_bottomdetails
									.setVisibility(View.VISIBLE);
							bottom_relaydetails.setVisibility(View.GONE);
						} else {
							promotion_bottomdetails.setVisibility(View.GONE);
							bottom_relaydetails.setVisibility(View.VISIBLE);
						}
					} else {

						Commonclass.addcart_iconnew
								.setImageResource(R.drawable.cart);
						Commonclass.addcart_iconClick = false;
						heading_text.setText("Home");
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.startAnimation(animAl);
						addcart_Relay.setVisibility(View.GONE);

					}
				}

			}
		});

		search_icon = (ImageView) findViewById(R.id.search_icon);
		// overridePendingTransition right after startActivity replaces the default transition with
		// the slide animations.
		search_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(HomePage_Activity.this,
						Search_Item_class.class);
				startActivity(i);

				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

			}
		});

		checkout_Button = (ImageView) findViewById(R.id.addcart_checkbutton);

		// Cart ids for checkout, in the same order as the cart list.
		Commonclass.cartid_List = new org.json.JSONArray();

		for (int i = 0; i < Commonclass.addcart_Itemlist.size(); i++) {
			Commonclass.cartid_List.put(Commonclass.addcart_Itemlist.get(i)
					.getcartId());

		}
		checkout_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Rebuilt on every checkout because AddcartTask may have replaced addcart_Itemlist
				// since onCreate; the ids must match the cart being paid.
				Commonclass.cartid_List = new org.json.JSONArray();
				for (int i = 0; i < Commonclass.addcart_Itemlist.size(); i++) {
					Commonclass.cartid_List.put(Commonclass.addcart_Itemlist
							.get(i).getcartId());

				}
				Commonclass.product_Idarray = new JSONArray(
						Commonclass.addcartproduct_Id);
				// Promotion carts go to PayPal if an address is on file and show the address
				// prompt if not; other carts are redeemed for points through ReedeemTask after a
				// network check. The PayPal path does no network check here.
				if (Commonclass.promotionStatus.equals("Yes")) {
					if (!Commonclass.address.isEmpty()) {

						addcart_Relay.startAnimation(animAl);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.setVisibility(View.GONE);
						Commonclass.addcart_iconClick = false;
						Commonclass.addcart_iconnew
								.setImageResource(R.drawable.cart);
						Intent i = new Intent(HomePage_Activity.this,
								PayPal_SampleActivity.class);
						startActivity(i);
					} else {
						UpdateAddressRelay.setVisibility(View.VISIBLE);
					}
				} else {
					networkCheck();
				}
			}

			// getActiveNetworkInfo returns null when there is no default network, so the null test
			// comes before isConnected.
			private void networkCheck() {
				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					ReedeemTask reedeemtask = new ReedeemTask();
					reedeemtask.execute();
				} else {
					Toast.makeText(HomePage_Activity.this,
							"No Network Connection", Toast.LENGTH_SHORT).show();

				}
			}
		});
		// Stops the parent from taking over the gesture so the cart list scrolls inside its panel;
		// returning false still lets the list handle the touch itself.
		addcart_items.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});


		// Address prompt: Update opens the profile screen and leaves the prompt up, Cancel only
		// hides it.
		UpdateAddressRelay = (LinearLayout) findViewById(R.id.UpdateAddressRelay);
		UpdateAddressButton = (Button) findViewById(R.id.UpdateAddressButton);
		CancelButton = (Button) findViewById(R.id.CancelButton);

		UpdateAddressButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomePage_Activity.this,
						Profile_Activity.class);
				startActivity(i);

			}
		});
		CancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UpdateAddressRelay.setVisibility(View.GONE);

			}
		});

		Commonclass.searchpageClick = "0";
		homeActivity = this;

		// One tab per category that Login parsed, each a grid of its products with its slider.
		pager = (ViewPager) findViewById(R.id.pager_home);
		// One page per entry in content_values; slider_ImageArray and CONTENT are read by the same
		// index, so all three lists must be aligned and at least as long as content_values.
		FragmentStatePagerAdapter adapter = new CategoryAdapter(
				getSupportFragmentManager());
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator_home);
		indicator.setViewPager(pager);

		// The cart is loaded so the badge and totals show.
		AddcartTask addcart = new AddcartTask();
		// Loads the server cart so the badge, list and totals reflect it rather than the values
		// left in Commonclass.
		addcart.execute();
	}

	/**
	 * Opens a share chooser for the product shown in a grid cell.
	 */
	public static void shareProduct(String title, String imageUrl,
			String productId) {
		// The shared text is the title, a line break, then the image URL; for "Mug" and
		// "img/1.png" it is "Mug\nimg/1.png". The chooser starts from homeActivity, not from the
		// caller.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, title);
		share.putExtra(Intent.EXTRA_TEXT, title + "\n" + imageUrl);
		homeActivity.startActivity(Intent.createChooser(share, "Share via"));
	}

	/**
	 * Loads one product's details, stores them in Commonclass statics and opens
	 * Beverage_items_Activity, which reads them from there.
	 */
	class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(HomePage_Activity.this);
			mDialog.setMessage("Please Wait...");
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The URL is the category_details resource followed by the token, then "&product_id="
			// and the id; token "abc" with id 42 ends in "abc&product_id=42".
			json = GetJSON.getData(getResources().getString(
					R.string.category_details)
					+ Commonclass.token
					+ "&product_id="
					+ productitems_Val);
			// The result string is fixed; onPostExecute decides success from the status in json.
			return "Success";
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String file_url) {

			super.onPostExecute(file_url);
			try {

				// "products" is read before status is checked, so a reply without that array goes
				// to the catch and shows the network error toast.
				String status = json.getString("status");

				JSONArray array = json.getJSONArray("products");
				// These lists are reset once before the loop, so size, colour, event and
				// nutritious entries add up across every product in the reply.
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

					for (int i = 0; i < array.length(); i++) {

						// Comments and events are reset for each product, and the scalar fields
						// below are overwritten, so with several products only the last one's
						// title, points, comments and events remain.
						Commonclass.comment_ListItems = new ArrayList<Comments_Item>();
						Commonclass.event_val1 = new ArrayList<Event_Items>();

						Commonclass.beverageheader_text = array.getJSONObject(i)
								.getString("category_name");
						Commonclass.product_Points = array.getJSONObject(i)
								.getString("product_points");
						Commonclass.title = array.getJSONObject(i).getString(
								"title");
						Commonclass.title_description = array.getJSONObject(i)
								.getString("title_description");
						Commonclass.description = array.getJSONObject(i)
								.getString("description");
						// The thumbnail path from the reply is prefixed with the url_image base.
						Commonclass.image_thumbnail = getResources().getString(R.string.url_image)
								+ array.getJSONObject(i)
								.getString("image_thumbnail");
						Commonclass.details_Rating = array.getJSONObject(i)
								.getString("rating");
						Commonclass.comments_Array = array.getJSONObject(i)
								.getJSONArray("comments");
						Commonclass.event_jsonArray = array.getJSONObject(i)
								.getJSONArray("event");

						for (int k = 0; k < Commonclass.comments_Array.length(); k++) {
							Comments_Item item = new Comments_Item();
							item.setcomment(Commonclass.comments_Array
									.getJSONObject(k).getString("comment"));
							item.setcomment_profile_image(Commonclass.comments_Array
									.getJSONObject(k).getString(
											"profile_image"));
							item.setcomment_firstName(Commonclass.comments_Array
									.getJSONObject(k).getString("firstName"));
							item.setcomment_createdDate(Commonclass.comments_Array
									.getJSONObject(k).getString("createdDate"));
							Commonclass.comment_ListItems.add(item);

						}

						// Events are parsed twice: into Event_Items here and into the name and id
						// lists below, read from the same "event" array.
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
							item.setevent_redeem(Commonclass.event_jsonArray
									.getJSONObject(s).getString("redeem"));
							Commonclass.event_val1.add(item);
							System.out.println("GET EVENT NAME VAL"
									+ Commonclass.event_val1.get(s)
											.getevent_name());
						}

						JSONArray size_array = array.getJSONObject(i)
								.getJSONArray("size");

						JSONArray colour_array = array.getJSONObject(i)
								.getJSONArray("color");

						JSONArray nutrious_array = array.getJSONObject(i)
								.getJSONArray("nutrious");
						// size_ID and size_Name grow together, so index j of one matches index j
						// of the other; the colour lists follow the same rule.
						for (int j = 0; j < size_array.length(); j++) {

							Commonclass.size_ID.add(size_array.getJSONObject(
									j).getString("size_id"));
							Commonclass.size_Name.add(size_array
									.getJSONObject(j).getString("size_name"));

						}
						for (int j = 0; j < colour_array.length(); j++) {

							Commonclass.colour_ID.add(colour_array
									.getJSONObject(j).getString("color_id"));
							Commonclass.colour_Name.add(colour_array
									.getJSONObject(j).getString("color_name"));

						}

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
											.getString("nutritious")

									);

						}

					}

					// The product screen opens only on status "success"; the dialog is dismissed
					// either way.
					Intent intent = new Intent(HomePage_Activity.this,
							Beverage_items_Activity.class);
					startActivity(intent);

				}

				mDialog.dismiss();

			} catch (JSONException e) {
				// A missing key or malformed reply ends here: the dialog closes and a generic
				// toast shows.
				mDialog.dismiss();
				Toast.makeText(HomePage_Activity.this.getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();

			}

		}
	}

	@Override
	public void onBackPressed() {

		// Back closes the home screen directly, even with the menu or cart panel open.
		finish();

	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("CHECK ONresume/////");

		// Resuming always shows "Home"; the cart list and totals are rebuilt only when the cart
		// has items, so an empty list keeps the labels it had.
		heading_text.setText("Home");

		// Add cart refresh method
		if (Commonclass.addcart_Itemlist.size() > 0) {

			addcart_adapter = new Addcart_Adapter(HomePage_Activity.this,
					Commonclass.addcart_Itemlist, addcart_items,
					addcart_AddIconText, total_Text, availablepoits_Text,
					balancepoints_Text, addcart_iconrelay, addcart_Relay,
					Commonclass.profile_Linear, subtotalpoint_text,
					shippingpointtotal_text, promotionsubtotalpoint_text,
					promotionshippingtotal_text, promotiontotalpoint_text,
					heading_text, Commonclass.headingString);
			addcart_items.setAdapter(addcart_adapter);

			// Here only "0" hides the badge; any other count is shown.
			if (Commonclass.addcart_Count.equals("0")) {
				addcart_iconrelay.setVisibility(View.GONE);
			} else {
				addcart_iconrelay.setVisibility(View.VISIBLE);
				addcart_AddIconText.setText(Commonclass.addcart_Count);
			}

			total_Text.setText(Commonclass.addcart_Total + " Pts");
			availablepoits_Text.setText(Commonclass.addcart_Available_points
					+ " Pts");
			balancepoints_Text.setText(Commonclass.addcart_Balance_points
					+ " Pts");
			subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint
					+ " Pts");
			shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint
					+ " Pts");
			promotionsubtotalpoint_text.setText("$"
					+ Commonclass.addcart_subtotalpoint);
			promotionshippingtotal_text.setText("$"
					+ Commonclass.addcart_shippingpoint);
			promotiontotalpoint_text.setText("$" + Commonclass.addcart_Total);
		}
		// Add cart refresh method

		if (Commonclass.paypalClick) {
			// The flag is cleared before the task starts, so a later resume does not post the same
			// PayPal transaction again.
			Commonclass.paypalClick = false;

			// paypal task calling
			PromotionPaypalTask paypaltask = new PromotionPaypalTask();
			paypaltask.execute();

		}

	}

	/**
	 * Nothing is saved: the category pages hold this screen's views and product lists, which only
	 * getItem hands them, so a new screen builds its pages anew instead of restoring empty ones.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Builds pages from Commonclass lists filled before this screen opens; the state adapter can
	 * drop far-off pages and build them again through getItem.
	 */
	class CategoryAdapter extends FragmentStatePagerAdapter {

		public CategoryAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets its category's products and slider images plus this screen's cart
			// views and labels, so adding to the cart from a page updates the badge and totals
			// here.
			return Beverage_Fragment.newInstance(
					Commonclass.content_values.get(position),
					Commonclass.slider_ImageArray.get(position),
					addcart_AddIconText, addcart_items, total_Text,
					availablepoits_Text, balancepoints_Text,
					addcart_iconrelay, addcart_Relay,
					Commonclass.profile_Linear, Commonclass.CONTENT,
					subtotalpoint_text, shippingpointtotal_text,
					promotionsubtotalpoint_text, promotionshippingtotal_text,
					promotiontotalpoint_text, heading_text,
					Commonclass.headingString);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Tab titles come from CONTENT by the same index as the page content.
			return Commonclass.CONTENT.get(position);
		}

		@Override
		public int getCount() {
			// Page count follows content_values; an empty list gives a pager with no tabs.
			return Commonclass.content_values.size();
		}
	}

	/**
	 * Fetches the cart for the current token and redraws the list, badge and totals. ReedeemTask
	 * and PromotionPaypalTask also start it after a checkout so the screen shows the cart the
	 * server kept.
	 */
	private class AddcartTask extends AsyncTask<String, Void, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			cartDialog = new ProgressDialog(HomePage_Activity.this);
			cartDialog.setMessage("Please Wait...");
			cartDialog.setCancelable(false);
			cartDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {

			// The view_cart resource is followed directly by the token.
			String link = getResources().getString(R.string.view_cart)
					+ Commonclass.token;
			json_cart = GetJSON.getData(link);

			return "Success";
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				String status = json_cart.getString("status");

				if (status.equals("success")) {
					// The cart list is replaced only on "success"; the badge and panel below read
					// addcart_Count as it stands after parsing.
					Commonclass.addcart_Itemlist = ParseJSON
							.getAddcartProduct(json_cart.toString());

					// An emptied cart slides its panel down, hides the overlay and badge and
					// resets the icon and flag, so no empty panel stays open.
					if (Commonclass.addcart_Count.equals("0")) {
						Animation animAl = AnimationUtils.loadAnimation(
								HomePage_Activity.this, R.anim.slide_down);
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
					// A new adapter over the new list, with the same views as the one built in
					// onCreate.
					addcart_adapter = new Addcart_Adapter(
							HomePage_Activity.this,
							Commonclass.addcart_Itemlist, addcart_items,
							addcart_AddIconText, total_Text,
							availablepoits_Text, balancepoints_Text,
							addcart_iconrelay, addcart_Relay,
							Commonclass.profile_Linear, subtotalpoint_text,
							shippingpointtotal_text,
							promotionsubtotalpoint_text,
							promotionshippingtotal_text,
							promotiontotalpoint_text, heading_text,
							Commonclass.headingString);
					addcart_items.setAdapter(addcart_adapter);

					total_Text.setText(Commonclass.addcart_Total + " Pts");
					availablepoits_Text
							.setText(Commonclass.addcart_Available_points
									+ " Pts");
					balancepoints_Text
							.setText(Commonclass.addcart_Balance_points
									+ " Pts");
					subtotalpoint_text
							.setText(Commonclass.addcart_subtotalpoint + " Pts");
					shippingpointtotal_text
							.setText(Commonclass.addcart_shippingpoint + " Pts");

					promotionsubtotalpoint_text
							.setText("$" + Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"
							+ Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"
							+ Commonclass.addcart_Total);

					cartDialog.dismiss();

				} else {

					// On a failure status the server's message is shown and the current list is
					// left in place; the badge follows addcart_Count, and a "0" count hides the
					// badge text as well.
					Toast.makeText(HomePage_Activity.this,
							json_cart.getString("message").toString(),
							Toast.LENGTH_SHORT).show();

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

				Toast.makeText(HomePage_Activity.this, "Netconnection Error",
						Toast.LENGTH_SHORT).show();
				cartDialog.dismiss();
			}

		}
	}

	/**
	 * Posts the cart ids and total for a PayPal promotion checkout, then updates the points and
	 * counts from the reply and reloads the cart. Its dialog is not made uncancelable, so the user
	 * can dismiss it.
	 */
	private class PromotionPaypalTask extends AsyncTask<String, Void, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			promotionDialog = new ProgressDialog(HomePage_Activity.this);
			promotionDialog.setMessage("Please Wait ...");

			promotionDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The promotionpaypal_transaction resource is followed by the token; the body carries
			// cartid_List as built at the last checkout tap and the cart total.
			jsonPromotion = GetJSON.postpromotionpaypal(
					getResources().getString(R.string.promotionpaypal_transaction)
							+ Commonclass.token, Commonclass.cartid_List,
					Commonclass.addcart_Total);

			return "Success";
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {

				String status = jsonPromotion.getString("status");

				if (status.equals("success")) {

					Toast.makeText(HomePage_Activity.this,
							jsonPromotion.getString("message"),
							Toast.LENGTH_SHORT).show();

					// Available points, redeem count and cart count come from the reply; the
					// review badge is shown without checking the count, unlike ReedeemTask.
					Commonclass.addcart_Available_points = jsonPromotion
							.getString("available_points");
					Commonclass.reedeem_count = jsonPromotion
							.getString("count_redeem");

					Commonclass.addcart_Count = jsonPromotion
							.getString("cart_count");

					availablepoits_Text
							.setText(Commonclass.addcart_Available_points);

					review_bottom_relay.setVisibility(View.VISIBLE);
					review_bottom_text.setText(Commonclass.reedeem_count);

					// Reloading the cart refreshes the list and totals from the server after the
					// purchase.
					AddcartTask addcart = new AddcartTask();
					addcart.execute();
					promotionDialog.dismiss();
				} else {
					promotionDialog.dismiss();
					Toast.makeText(HomePage_Activity.this,
							jsonPromotion.getString("message").toString(),
							Toast.LENGTH_SHORT).show();

				}

			} catch (Exception e) {
				promotionDialog.dismiss();
				Toast.makeText(HomePage_Activity.this.getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();

			}

		}
	}

	/**
	 * Redeems the cart for points: posts product ids, cart ids, total and available points, then
	 * updates the totals and redeem badge from the reply and reloads the cart.
	 */
	class ReedeemTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {

			mDialog = new ProgressDialog(HomePage_Activity.this);
			mDialog.setMessage(getResources().getString(R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// The reedeem resource is followed by the token; product_Idarray and cartid_List are
			// the arrays built in the checkout tap.
			jsonreedeem = GetJSON.postreedeem(getResources().getString(
					R.string.reedeem)
					+ Commonclass.token, Commonclass.product_Idarray,
					Commonclass.cartid_List, Commonclass.addcart_Total,
					Commonclass.addcart_Available_points);
			return "Success";
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String file_url) {

			super.onPostExecute(file_url);
			try {

				String status = jsonreedeem.getString("status");

				if (status.equals("success")) {
					Toast.makeText(HomePage_Activity.this,
							jsonreedeem.getString("message"), Toast.LENGTH_SHORT)
							.show();

					Commonclass.reedeem_count = jsonreedeem
							.getString("count_redeem");

					// Available points, total and balance are replaced by the server's figures;
					// subtotal and shipping are redrawn from their current Commonclass values.
					Commonclass.addcart_Available_points = jsonreedeem
							.getString("available_points");
					Commonclass.addcart_Total = jsonreedeem.getString("total");
					Commonclass.addcart_Balance_points = jsonreedeem
							.getString("balance_points");

					total_Text.setText(Commonclass.addcart_Total + " Pts");
					availablepoits_Text
							.setText(Commonclass.addcart_Available_points
									+ " Pts");
					balancepoints_Text
							.setText(Commonclass.addcart_Balance_points
									+ " Pts");

					subtotalpoint_text
							.setText(Commonclass.addcart_subtotalpoint + " Pts");
					shippingpointtotal_text
							.setText(Commonclass.addcart_shippingpoint + " Pts");
					promotionsubtotalpoint_text
							.setText("$" + Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"
							+ Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"
							+ Commonclass.addcart_Total);

					Commonclass.addcart_iconnew
							.setImageResource(R.drawable.cart);
					// Badge hidden for a redeem count of "0" or empty, shown with the count
					// otherwise, as in onCreate.
					if (Commonclass.reedeem_count.equals("0")
							|| Commonclass.reedeem_count.equals("")) {
						review_bottom_relay.setVisibility(View.GONE);
					} else {
						review_bottom_relay.setVisibility(View.VISIBLE);
						review_bottom_text.setText(Commonclass.reedeem_count);
					}
					AddcartTask addcart = new AddcartTask();
					addcart.execute();

				} else if (jsonreedeem.getString("message").equals(
						"Please fill your address")) {
					UpdateAddressRelay.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(HomePage_Activity.this,
							jsonreedeem.getString("message"), Toast.LENGTH_SHORT)
							.show();
				}

				// The dialog closes on every non-exception path, after whichever branch ran.
				mDialog.dismiss();

			} catch (JSONException e) {
				// A missing key in the reply lands here; the dialog closes and a generic toast
				// shows.
				mDialog.dismiss();
				Toast.makeText(HomePage_Activity.this.getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();

				e.printStackTrace();
			}

		}
	}
}

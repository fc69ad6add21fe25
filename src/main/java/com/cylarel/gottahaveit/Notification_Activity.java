/*
 * Shows the signed-in user's push notification messages and the shared app chrome around them: a
 * side navigation drawer, a sliding cart panel with checkout, and bottom tab icons. onCreate
 * builds the views and wires the listeners only when a connection is present, then fetches the
 * message list with NotificationTask and registers a receiver that redraws the list on each
 * display broadcast. Most state lives in static Commonclass fields that other screens also read,
 * such as the token, cart count, totals and the open_click and addcart_iconClick panel flags. Each
 * AsyncTask fetches JSON in doInBackground into an activity field, then parses it and updates
 * views in onPostExecute. A successful redeem or promotion payment chains into AddcartTask to
 * reload the cart, and a cart-row tap runs DownloadWebPageTask, which fills the product fields and
 * opens the item screen.
 */
package com.cylarel.gottahaveit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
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

@SuppressLint("InlinedApi")
public class Notification_Activity extends Activity {
	/**
	 * Progress dialogs for the async tasks. mDialog is assigned by both DownloadWebPageTask and
	 * ReedeemTask in onPreExecute and dismissed in their onPostExecute. cartDialog belongs to
	 * AddcartTask and promotionDialog to PromotionPaypalTask.
	 */
	protected ProgressDialog mDialog,
	orderedDialog, cartDialog, promotionDialog, rDialog, howtouse_Dialog;
	protected ProgressDialog pDialog;
	Context c;
	Addcart_Adapter addcart_adapter;
	Review_adapter adapter;
	AdapterNavigation naviadapter;
	Notification_Adapter notificationadapter;
	ConnectionDetector cd;
	private RelativeLayout layout;
	/**
	 * Each task stores its server response in one of these fields from doInBackground and reads it
	 * back in onPostExecute on the UI thread, so each field holds only the latest response of its
	 * task.
	 */
	JSONObject json, jsonorderedTask, jsonCart, jsonPromotion, jsonreedeem,
	jsonreview, jsoncms, jsonpostreview, json_notification;
	AlertDialogManager alert = new AlertDialogManager();
	Ordered_history_adapter ordered_history_adapter;
	ArrayList<Integer> navigation_ImageListitems = new ArrayList<Integer>();
	ArrayList<String> navigation_Listitems = new ArrayList<String>(),
			addcart_item1 = new ArrayList<String>(),
			addcart_item2 = new ArrayList<String>(),
			addcart_item3 = new ArrayList<String>();
	RelativeLayout profile_Linear, bottom_relaydetails, addcart_Relay,
			promotion_bottomdetails, addcart_iconrelay, common_Header,
			reviewaddcart_relay, review_bottom_relay;
	ListView navigationlist, addcart_items, ordered_historylist, lblMessage;
	TextView heading_text, total_Text,
			availablepoits_Text, balancepoints_Text, subtotalpoint_text,
			shippingpointtotal_text, promotionsubtotalpoint_text,
			promotionshippingtotal_text, promotiontotalpoint_text,
			profileaddcart_addicontext1, addcart_AddIconText, review_bottom_text,
			howtouse_text, howtouse_title;
	Button UpdateAddressButton, CancelButton;
	LinearLayout UpdateAddressRelay;
	Typeface customFont2;
	boolean mTimeout;

	ImageButton menu_Button, navigation_Icon;
	ImageView search_icon, checkout_Button, home_Icon, redeem_Icon,fav_Icon;
	/**
	 * Product id of the tapped cart row. The cart list's click listener parses it to an int, and
	 * DownloadWebPageTask appends it to the product-details request.
	 */
	int productitems_Val;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_notification);
		c = Notification_Activity.this;
		cd = new ConnectionDetector(getApplicationContext());
		// Both flags start false, so the first menu tap opens the drawer and the first cart-icon
		// tap opens the cart panel, matching panels that are not yet shown.
		Commonclass.open_click = false;
		Commonclass.addcart_iconClick = false;

		// permitAll relaxes the main-thread policy so that StrictMode flags no disk or network
		// access made on that thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// With no connection only the alert appears. No views are looked up, no listeners are set
		// and the receiver is not registered, which is why onResume checks heading_text for null
		// and onDestroy guards the unregister call.
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(Notification_Activity.this,
					"Internet Connection Error",
					"Please connect to working Internet connection", false);

		}
		else{
			lblMessage 				= (ListView) findViewById(R.id.lblMessage);
			// Resets shared screen state on entry; headingString is handed to Addcart_Adapter
			// below as this screen's title.
			Commonclass.review_comment_textString 	= "";
			Commonclass.fav_Count 		=	"";
			Commonclass.headingString 	= "Notifications";
			navigationlist 				= (ListView) findViewById(R.id.listMenu);
			search_icon 				= (ImageView) findViewById(R.id.search_icon);
			search_icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(
							Notification_Activity.this,
							Search_Item_class.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
			});


			menu_Button 				= (ImageButton) findViewById(R.id.menuButton);
			Commonclass.profile_Linear 			= (RelativeLayout) findViewById(R.id.transperent_layout);
			heading_text 				= (TextView) findViewById(R.id.heading_text);
			heading_text.setText("Notifications");
			Typeface customFont = Typeface.createFromAsset(getAssets(),
							  "OpenSans-Light_0.ttf");
			heading_text.setTypeface(customFont);

			Commonclass.addcart_iconnew				= (ImageView) findViewById(R.id.addcart_icon);
			addcart_items 				= (ListView) findViewById(R.id.addcart_items);
			// Both sliding panels take the screen width less 150 px and the full height, pushed
			// down by the profilebuttons dimension so they sit below the header. On a 1080 by 1920
			// display each panel is 930 by 1920.
			Display display 			= getWindowManager().getDefaultDisplay();
			@SuppressWarnings("deprecation")
			int width 						= display.getWidth() - 150;
			int hight 						= display.getHeight();
			int header_margintop 			= c.getResources().getDimensionPixelSize(R.dimen.profilebuttons); 
			FrameLayout.LayoutParams parms 	= new FrameLayout.LayoutParams(width, hight);
			parms.setMargins(0, header_margintop, 0, 0);
			// END gravity pins the cart panel to the trailing edge; the drawer below uses START to
			// sit on the leading edge.
			parms.gravity 					= Gravity.END;
			addcart_Relay 					= (RelativeLayout) findViewById(R.id.addcart_itemsrelay);
			addcart_Relay.setLayoutParams(parms);

			FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(width, hight);
			parms1.setMargins(0, header_margintop, 0, 0);
			parms1.gravity 					= Gravity.START;
			layout 							= (RelativeLayout) findViewById(R.id.layoutToMove);
			layout.setLayoutParams(parms1);

			home_Icon 	= (ImageView)findViewById(R.id.home_icon);
			home_Icon.setImageResource(R.drawable.icon_home);
			redeem_Icon 				= (ImageView)findViewById(R.id.redeem_icon);
			redeem_Icon.setImageResource(R.drawable.icon_wallet);
			fav_Icon 					= (ImageView)findViewById(R.id.fav_icon);
			fav_Icon.setImageResource(R.drawable.start_gray_review);
			// All the listeners share these four animations: slide_in opens the drawer, slide_out
			// closes it, slide_up shows the cart panel and slide_down hides it.
			final Animation animTranslate 	= AnimationUtils.loadAnimation(this,R.anim.slide_in);
			final Animation animAlpha 		= AnimationUtils.loadAnimation(this, R.anim.slide_out);
			final Animation animTrans 		= AnimationUtils.loadAnimation(this,R.anim.slide_up);
			final Animation animAl 			= AnimationUtils.loadAnimation(this,R.anim.slide_down);


			fav_Icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(
							Notification_Activity.this,
							Review_Activity.class);
					startActivity(i);
				}
			});

			home_Icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(Notification_Activity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
					Commonclass.addcart_iconClick = false;
					Intent i = new Intent(Notification_Activity.this,
							HomePage_Activity.class);
					startActivity(i);
				}
			});

			redeem_Icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(
							Notification_Activity.this,
							PointsWallet_Activity.class);
					startActivity(i);
				}
			});

			// Labels and icons are paired by index, so both lists must keep the same order and
			// length (fourteen each). The click listener below depends on these indexes; for
			// example, position 3 is My Cart and 13 is Log Out.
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

			naviadapter = new AdapterNavigation(Notification_Activity.this,
					navigation_Listitems, navigation_ImageListitems);
			navigationlist.setAdapter(naviadapter);

			navigationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Each branch that leaves this screen also hides the overlay and slides the
					// drawer out, so the drawer is not left showing behind the started screen.
					if (position == 0) {

						Intent i = new Intent(
								Notification_Activity.this,
								HomePage_Activity.class);
						startActivity(i);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);

					} else if (position == 4) {
						Commonclass.profile_Linear.setVisibility(View.GONE);
						Intent i = new Intent(
								Notification_Activity.this,
								Review_Activity.class);
						startActivity(i);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
					else if (position == 1) {
						Intent i = new Intent(
								Notification_Activity.this,
								Profile_Activity.class);
						startActivity(i);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
					else if (position == 2) {
						Intent i = new Intent(
								Notification_Activity.this,
								PointsWallet_Activity.class);
						startActivity(i);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}

					else if (position == 5) {
						Intent i = new Intent(
								Notification_Activity.this,
								Ordered_history_Activity.class);
						startActivity(i);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
					else if (position == 6) {
						// cms_position and cms_name tell the started content screen which page to
						// show. The menu and cart-icon listeners here also read cms_position to
						// pick a heading.
						Commonclass.cms_position = "6";
						Commonclass.cms_name = "about-us";
						Commonclass.profile_Linear.setVisibility(View.GONE);						
						Intent i = new Intent(Notification_Activity.this,
								Howtouse_Activity.class);
						startActivity(i);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);

					} else if (position == 7) {
						Commonclass.cms_position = "7";
						Commonclass.cms_name = "how-to-use";
						Commonclass.profile_Linear.setVisibility(View.GONE);						
						Intent i = new Intent(Notification_Activity.this,
								Howtouse_Activity.class);
						startActivity(i);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					} else if (position == 8) {
						Commonclass.cms_position = "8";
						Commonclass.cms_name = "faq";
						Commonclass.profile_Linear.setVisibility(View.GONE);
						Intent i = new Intent(Notification_Activity.this,
								Faq_Activity.class);
						startActivity(i);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
					else if (position == 9) {
						Commonclass.cms_position = "9";
						Commonclass.cms_name = "terms-conditions";
						Commonclass.profile_Linear.setVisibility(View.GONE);
						Intent i = new Intent(Notification_Activity.this,
								Faq_Activity.class);
						startActivity(i);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
					else if(position == 3){
						// The cart panel opens only when the shared cart count is neither "0" nor
						// empty. It then replaces the drawer and sets the same flags the cart icon
						// sets, so a later cart-icon tap closes it.
						if(!Commonclass.addcart_Count.equals("0") && !Commonclass.addcart_Count.equals("")){
							heading_text.setText("Cart");
							Commonclass.addcart_iconClick = true;
							Commonclass.open_click = false;
							Commonclass.profile_Linear.setVisibility(View.VISIBLE);
							addcart_Relay.startAnimation(animTrans);
							addcart_Relay.setVisibility(View.VISIBLE);						
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);
						}
						else{
							Toast.makeText(Notification_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
						}

					}
					else if(position == 13){
						// Logging out first asks for confirmation; the "No" button only dismisses
						// the dialog.
						new AlertDialog.Builder(Notification_Activity.this)
						.setMessage("Do you want to logout application?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface arg0,
									int arg1) {
								// The login screen is started with NEW_TASK and CLEAR_TASK, which
								// removes every activity of the current task, this one already
								// finishing. The shared user fields and the preference file are
								// then cleared, and commit writes the cleared file synchronously.
								Commonclass.token = "";
								Intent intent = new Intent(
										Notification_Activity.this,
										Loginswiping_Fragment.class);
								((Activity) c)
								.finish();
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
									DialogInterface arg0,
									int arg1) {
								
							}
						}).show();
					}
else if(position == 10){
	// The user is already on Notifications, so this entry only closes the drawer and resets the
	// open flag.
	Commonclass.open_click = false;
	Commonclass.profile_Linear.setVisibility(View.GONE);
	layout.startAnimation(animAlpha);
	layout.setVisibility(View.GONE);
}
else if(position == 11){
	// A VIEW intent in the BROWSABLE category opens the page in whichever installed app handles
	// links.
	Intent intent = new Intent();
	intent.setAction(Intent.ACTION_VIEW);
	intent.addCategory(Intent.CATEGORY_BROWSABLE);
	intent.setData(Uri.parse("https://www.facebook.com/ShopPage?fref=ts"));
	startActivity(intent);
}
else if(position == 12){
	// The privacy policy entry sits at index 12 but stores cms_position "11".
	Commonclass.cms_position = "11";
	Commonclass.cms_name = "privacy policy";
	Commonclass.profile_Linear.setVisibility(View.GONE);
	Intent i = new Intent(Notification_Activity.this,
			PrivacyPolicyActivity.class);
	startActivity(i);
	layout.startAnimation(animAlpha);
	layout.setVisibility(View.GONE);
}

				}
			});

			// The points footer shows the shared cart totals with a " Pts" suffix, and the
			// promotion footer shows the same values with a "$" prefix. A subtotal of 250, for
			// example, reads "250 Pts" in one footer and "$250" in the other.
			total_Text 		= (TextView) findViewById(R.id.total_text);
			availablepoits_Text = (TextView) findViewById(R.id.available_points_text);
			balancepoints_Text = (TextView) findViewById(R.id.balance_pointstext);
			total_Text.setText(Commonclass.addcart_Total + " Pts");
			availablepoits_Text.setText(Commonclass.addcart_Available_points + " Pts");
			balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");
			subtotalpoint_text = (TextView) findViewById(R.id.subtotalpoint_text);
			shippingpointtotal_text = (TextView) findViewById(R.id.shippingpointtotal_text);
			subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
			shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
			promotion_bottomdetails			= (RelativeLayout) findViewById(R.id.promotion_bottomdetails);
			promotionsubtotalpoint_text 	= (TextView) findViewById(R.id.promotionsubtotalpoint_text);
			promotionshippingtotal_text 	= (TextView) findViewById(R.id.promotionshippingtotal_text);
			promotiontotalpoint_text 		= (TextView) findViewById(R.id.promotiontotalpoint_text);
			bottom_relaydetails				= (RelativeLayout) findViewById(R.id.bottomdetails);

			promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
			promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
			promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total );

			addcart_AddIconText = (TextView) findViewById(R.id.addcart_addicontext);
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			addcart_iconrelay = (RelativeLayout) findViewById(R.id.addcart_iconrelay);

			// The cart-count field can hold a status string instead of a number. The badge is
			// hidden for "0" and for the two strings tested here.
			if (!Commonclass.addcart_Count.equals("0") && !Commonclass.addcart_Count.equals("No stack") && !Commonclass.addcart_Count.equals("Already Redeem")) {
				addcart_AddIconText.setText(Commonclass.addcart_Count);
				addcart_iconrelay.setVisibility(View.VISIBLE);
			} else {
				addcart_iconrelay.setVisibility(View.GONE);
			}



			// The adapter receives every cart view and text field so it can update the badge,
			// totals, heading and panel itself. AddcartTask builds a fresh adapter after each cart
			// reload.
			addcart_adapter = new Addcart_Adapter(Notification_Activity.this,
					Commonclass.addcart_Itemlist, addcart_items,
					addcart_AddIconText, total_Text,availablepoits_Text,
					balancepoints_Text, addcart_iconrelay, addcart_Relay,
					Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
			addcart_items.setAdapter(addcart_adapter);

			addcart_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The row's product id must be a decimal integer string, or Integer.valueOf
					// throws before the details request starts. The cart panel closes first, so
					// the details screen opens over the plain Notifications header.
					String pos = Commonclass.addcart_Itemlist.get(position)
							.getaddcartproduct_Id();
					productitems_Val = Integer.valueOf(pos);
					Commonclass.pos = pos;
					Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
					Commonclass.addcart_iconClick = false;
					heading_text.setText("Notifications");
					Commonclass.profile_Linear.setVisibility(View.GONE);
					addcart_Relay.startAnimation(animAl);
					addcart_Relay.setVisibility(View.GONE);
					DownloadWebPageTask task = new DownloadWebPageTask();
					task.execute(new String[] {});
				}
			});
			menu_Button.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (Commonclass.cms_position.equals("6")) {
						heading_text.setText("About Us");
					} else if (Commonclass.cms_position.equals("7")) {
						heading_text.setText("How To Use");
					} else if (Commonclass.cms_position.equals("8")) {
						heading_text.setText("Faq");
					} 
					heading_text.setText("Notifications");
					Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
					// open_click records whether the drawer is open. Opening the drawer first
					// hides the cart panel if it is showing, so at most one of the two panels is
					// visible, with the overlay behind whichever is open.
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

			Commonclass.addcart_iconnew.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty or "0" count only shows a toast. Otherwise the icon toggles the
					// cart panel using addcart_iconClick as its state, and closes the drawer when
					// the panel opens.
					if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals("")){
						Toast.makeText(Notification_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
						if (Commonclass.cms_position.equals("6")) {
							heading_text.setText("About Us");
						} else if (Commonclass.cms_position.equals("7")) {
							heading_text.setText("How To Use");
						} else if (Commonclass.cms_position.equals("8")) {
							heading_text.setText("Faq");
						}
					}
					else{
						if(Commonclass.addcart_iconClick == false){
							heading_text.setText("Cart");

							Commonclass.addcart_iconnew.setClickable(true);
							Commonclass.addcart_iconClick = true;					
							if (Commonclass.open_click == true) {
								Commonclass.open_click = false;
								layout.startAnimation(animAlpha);
								layout.setVisibility(View.GONE);
							}
							Commonclass.profile_Linear.setVisibility(View.VISIBLE);
							addcart_Relay.startAnimation(animTrans);
							addcart_Relay.setVisibility(View.VISIBLE);	

							// When promotionStatus is "Yes" the dollar footer is shown; for any
							// other value the points footer is shown.
							if(Commonclass.promotionStatus.equals("Yes")){
								promotion_bottomdetails.setVisibility(View.VISIBLE);
								bottom_relaydetails.setVisibility(View.GONE);
							}
							else{
								promotion_bottomdetails.setVisibility(View.GONE);
								bottom_relaydetails.setVisibility(View.VISIBLE);
							}

						}
						else{
							Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
							Commonclass.addcart_iconClick = false;
							heading_text.setText("Notifications");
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

					// The id array is rebuilt from the current cart list on every tap; three rows,
					// for example, give a three-element array of their cart ids. Both arrays are
					// static, so the PayPal screen, PromotionPaypalTask and ReedeemTask read them
					// later.
					Commonclass.cartid_List = new JSONArray();
					for (int i = 0; i < Commonclass.addcart_Itemlist.size(); i++) {
						Commonclass.cartid_List.put(Commonclass.addcart_Itemlist
								.get(i).getcartId());
					}
					Commonclass.product_Idarray = new JSONArray(
							Commonclass.addcartproduct_Id);

					// Promotion carts pay through the PayPal screen and need a saved address, or
					// the update-address prompt appears instead. Other carts redeem points through
					// ReedeemTask. When the user returns from PayPal, onResume checks paypalClick
					// and posts the transaction.
					if(Commonclass.promotionStatus.equals("Yes")){
						if(!Commonclass.address.isEmpty()){
							addcart_Relay.startAnimation(animAl);
							Commonclass.profile_Linear.setVisibility(View.GONE);
							addcart_Relay.setVisibility(View.GONE);	
							Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
							Intent i = new Intent(Notification_Activity.this,
									PayPal_SampleActivity.class);
							startActivity(i);
						}
						else{
							UpdateAddressRelay.setVisibility(View.VISIBLE);

						}
					}
					else{
						ReedeemTask reedeemtask = new ReedeemTask();
						reedeemtask.execute(new String[] {});
					}
				}
			});

			review_bottom_relay 			= (RelativeLayout) findViewById(R.id.review_bottom_relay);
			review_bottom_text				= (TextView)  findViewById(R.id.review_bottom_text);
			// The review badge shows the redeemed count unless the count is "0" or empty.
			if(!Commonclass.reedeem_count.equals("0") && !Commonclass.reedeem_count.equals("")){
				review_bottom_relay.setVisibility(View.VISIBLE);
				review_bottom_text.setText(Commonclass.reedeem_count);
			}
			else{
				review_bottom_relay.setVisibility(View.GONE);
			}

			// Asking the parent not to intercept lets the cart list keep its own scroll gestures
			// inside the sliding panel. Returning false leaves the event to the list's normal
			// handling.
			addcart_items.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility") 
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});

			/*********** USE of Update Address Relay *************************/

			UpdateAddressRelay 		= (LinearLayout) findViewById(R.id.UpdateAddressRelay);
			UpdateAddressButton 	= (Button) findViewById(R.id.UpdateAddressButton);
			CancelButton 			= (Button) findViewById(R.id.CancelButton);

			// The profile screen is where the address is entered. The prompt stays visible until
			// Cancel hides it.
			UpdateAddressButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent i = new Intent(
							Notification_Activity.this,
							Profile_Activity.class);
					startActivity(i);

				}
			});
			CancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UpdateAddressRelay.setVisibility(View.GONE);
				}
			});
			

			// Runs the first fetch, then registers the receiver so display broadcasts redraw the
			// list while the activity lives. This happens only on the path where a connection was
			// present.
			networkcheck();
			registerReceiver(mHandleMessageReceiver, new IntentFilter(
					CommonUtilities.DISPLAY_MESSAGE_ACTION));
			
		}
	}

	/**
	 * A pause also starts a NotificationTask with its own progress dialog, unless the screen is
	 * closing.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("CHECK PAUSE");
		if (!isFinishing()) {
			networkcheck();
		}
	}
	/**
	 * Checks the active network at call time. When connected it starts a new NotificationTask,
	 * each with its own dialog; when offline it only shows a toast.
	 */
	private void networkcheck() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			// fetch data
			NotificationTask task = new NotificationTask();
			task.execute(new String[] {});
		} else {
			Toast.makeText(Notification_Activity.this, "No Network Connection",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// the views are only set up when a connection was present in onCreate
		if (heading_text != null) {
			heading_text.setText("Notifications");
		}
		System.out.println("CHECK NOTIFICATION ONRESUME");
		// When GCMIntentService's static notification_Click flag is set, the list is fetched again
		// each time this screen resumes.
		if(GCMIntentService.notification_Click){
			networkcheck();
		}
		// The flag is cleared before the task starts, so one return from the PayPal screen posts
		// the promotion transaction once.
		if (Commonclass.paypalClick == true) {
			Commonclass.paypalClick = false;
			PromotionPaypalTask paypaltask = new PromotionPaypalTask();
			paypaltask.execute(new String[] {});
		}
	}

	@Override
	protected void onDestroy() {
		// Cancel AsyncTask
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws IllegalArgumentException when the receiver was never
		// registered, as happens when onCreate found no connection. The catch logs it, and
		// GCMRegistrar.onDestroy is skipped in that case.
		try {
			// Unregister Broadcast Receiver
			unregisterReceiver(mHandleMessageReceiver);

			// Clear internal resources.
			GCMRegistrar.onDestroy(this);

		} catch (Exception e) {

			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}

		super.onDestroy();
	}

	/**
	 * Back closes this screen by finishing it directly, without calling the superclass handler.
	 */
	public void onBackPressed() {
		this.finish();
	}

	/**
	 * Reloads the cart for the current token. It runs after a successful redeem or promotion
	 * payment so the panel, badge and footers show the server's cart.
	 */
	private class AddcartTask extends AsyncTask<String, Void, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			cartDialog = new ProgressDialog(Notification_Activity.this);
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
				// Any exception in parsing or updating, including a missing key, ends in a toast
				// and a dismissed dialog.
				String status = jsonCart.getString("status");

				if (status.equals("success")) {
					// The parsed list replaces the shared cart. A count of "0" then slides the
					// panel away, hides the badge and resets the cart-icon state so the next tap
					// starts closed.
					Commonclass.addcart_Itemlist = ParseJSON.getAddcartProduct(jsonCart.toString());

					if (Commonclass.addcart_Count.equals("0")) {
						Animation animAl = AnimationUtils.loadAnimation(
								Notification_Activity.this, R.anim.slide_down);
						addcart_Relay.startAnimation(animAl);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.setVisibility(View.GONE);
						addcart_iconrelay.setVisibility(View.GONE);
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						Commonclass.addcart_iconClick = false;
					} else {
						addcart_iconrelay.setVisibility(View.VISIBLE);
						addcart_AddIconText.setText(Commonclass.addcart_Count);

					}

					// A new adapter is set over the refreshed list, and both footers are redrawn
					// from the shared totals.
					addcart_adapter = new Addcart_Adapter(
							Notification_Activity.this,
							Commonclass.addcart_Itemlist, addcart_items,
							addcart_AddIconText, total_Text,availablepoits_Text,
							balancepoints_Text, addcart_iconrelay,
							addcart_Relay, Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
					addcart_items.setAdapter(addcart_adapter);
					total_Text.setText(Commonclass.addcart_Total+ " Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points+ " Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points+ " Pts");
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
					promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText( "$"+Commonclass.addcart_Total);
					cartDialog.dismiss();

				} else {

					// On a non-success status the server's message is shown, and the badge is
					// still updated from the count already held.
					String success = jsonCart.getString("message").toString();
					Toast.makeText(Notification_Activity.this, success,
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
				Toast.makeText(Notification_Activity.this, "Netconnection Error",
						Toast.LENGTH_SHORT).show();
				cartDialog.dismiss();
			}
		}
	}

	/**
	 * Fetches the details of one product and fills the shared product fields that
	 * Beverage_items_Activity reads. That screen starts only when the status is "success".
	 */
	class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mDialog 						= new ProgressDialog(Notification_Activity.this);
			mDialog.setMessage("Please Wait...");
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			json 							= GetJSON.getData(getResources().getString(R.string.category_details)
					+ Commonclass.token
					+ "&product_id="
					+ productitems_Val
					);

			return "Success";
		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// status and products are read before the shared lists are reset, so a missing key
				// jumps to the catch and leaves the earlier shared values in place.
				String logindetails_Status 	= 	json.getString("status");
				JSONArray products_Array 	= 	json.getJSONArray("products");
				Commonclass.nutritious_Array=	new ArrayList<String>();
				Commonclass.size_Name		= 	new ArrayList<String>();
				Commonclass.size_ID			=	new ArrayList<String>();
				Commonclass.colour_Name		=	new ArrayList<String>();
				Commonclass.colour_ID		=	new ArrayList<String>();
				Commonclass.event_Array = new ArrayList<String>();
				Commonclass.event_ID			=	new ArrayList<String>();
				Commonclass.comments_Array	= 	new JSONArray();
				Commonclass.event_jsonArray = 	new JSONArray();

				if (logindetails_Status.equals("success")) {
					for (int i = 0; i < products_Array.length(); i++) {
						// The scalar fields, comment list and event items are replaced on each
						// pass, so they keep only the last product. The size, colour, event name
						// and id, and nutritious lists grow across all products. For example, two
						// products with two sizes each leave four entries in size_ID but only the
						// second product's comments in comment_ListItems.
						Commonclass.comment_ListItems	=	new ArrayList<Comments_Item>();
						Commonclass.event_val1			=	new ArrayList<Event_Items>();
						Commonclass.beverageheader_text = products_Array.getJSONObject(i).getString("category_name");
						Commonclass.product_Points = products_Array.getJSONObject(i).getString("product_points");
						Commonclass.title 				= 	products_Array
								.getJSONObject(i).getString("title");
						Commonclass.title_description	=	products_Array
								.getJSONObject(i)
								.getString("title_description");
						Commonclass.description			= 	products_Array
								.getJSONObject(i).getString("description");
						Commonclass.image_thumbnail		= 	getResources().getString(R.string.url_image)
								+ products_Array.getJSONObject(i)
								.getString("image_thumbnail");
						Commonclass.details_Rating		= 	products_Array
								.getJSONObject(i).getString("rating");
						Commonclass.comments_Array 		= 	products_Array
								.getJSONObject(i).getJSONArray("comments");
						Commonclass.event_jsonArray 	= products_Array
								.getJSONObject(i).getJSONArray("event");


						// Each comment and each event must have every key read here, or getString
						// throws and the whole response is discarded in the catch.
						for (int k = 0; k < Commonclass.comments_Array.length(); k++) {
							Comments_Item item 		= 	new Comments_Item();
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
							Event_Items item 		= 	new Event_Items();
							item.setevent_name(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_name"));
							item.setevent_start_date(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_start_date"));
							item.setevent_end_date(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_end_date"));
							item.setevent_description(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_description"));
							item.setevent_id(Commonclass.event_jsonArray
									.getJSONObject(s).getString("event_id"));	
							item.setevent_redeem(Commonclass.event_jsonArray
									.getJSONObject(s).getString("redeem"));	
							Commonclass.event_val1.add(item);
							System.out.println("GET EVENT NAME VAL"+Commonclass.event_val1.get(s).getevent_name());
						}

						JSONArray size_array 		= products_Array
								.getJSONObject(i).getJSONArray("size");
						JSONArray colour_array		= products_Array
								.getJSONObject(i).getJSONArray("color");
						JSONArray nutrious_array	= products_Array
								.getJSONObject(i).getJSONArray("nutrious");

						for (int j = 0; j < size_array.length(); j++) {
							Commonclass.size_ID.add(size_array.getJSONObject(j)
									.getString("size_id"));
							Commonclass.size_Name.add(size_array.getJSONObject(j)
									.getString("size_name"));
						}
						for (int j = 0; j < colour_array.length(); j++) {
							Commonclass.colour_ID.add(colour_array.getJSONObject(
									j).getString("color_id"));
							Commonclass.colour_Name.add(colour_array
									.getJSONObject(j).getString("color_name"));
						}
						// The same event array is read again to fill event names and ids as
						// parallel lists, so index j of event_Array matches index j of event_ID.
						JSONArray event_array 	= products_Array
								.getJSONObject(i).getJSONArray("event");

						for (int j = 0; j < event_array.length(); j++) {
							Commonclass.event_Array.add(event_array.getJSONObject(j)
									.getString("event_name"));
							Commonclass.event_ID.add(event_array.getJSONObject(j)
									.getString("event_id"));
						}
						for (int j = 0; j < nutrious_array.length(); j++) {
							Commonclass.nutritious_Array.add(nutrious_array
									.getJSONObject(j).getString("nutritious"));
						}
					}

					Intent intent 		= 	new Intent(Notification_Activity.this,
							Beverage_items_Activity.class);
					startActivity(intent);
				}
				// The dialog is dismissed on both success and non-success status. Only
				// JSONException is caught, so other failures are not handled here.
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


	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * On each DISPLAY_MESSAGE_ACTION broadcast the list is rebuilt from the shared
	 * notification_list while WakeLocker's lock is held. The receiver shows whatever that list
	 * holds and does not read the intent.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			System.out.println("CHECK BROADCAST MESSAGES"+Commonclass.notification_list);
			WakeLocker.acquire(getApplicationContext());

			notificationadapter = new Notification_Adapter(Notification_Activity.this, Commonclass.notification_list);
			lblMessage.setAdapter(notificationadapter);

			WakeLocker.release();
		}
	};


	/************** Notification List for push Notification **************/
	public class NotificationTask extends AsyncTask<String, Void, String> {
		// Each fetch has its own dialog, so one started beside another still closes its own.
		ProgressDialog noti_dialog;

		@Override
		protected void onPreExecute() {
			noti_dialog = new ProgressDialog(Notification_Activity.this);
			noti_dialog.setMessage("Please Wait...");
			noti_dialog.setCancelable(false);
			noti_dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The request URL is the notification_url string resource followed directly by the
			// token.
			json_notification = GetJSON.getData(getResources().getString(
					R.string.notification_url)
					+ Commonclass.token
					);
			System.out.println("CHECK NOTIFICATION LIST ITEMS=========>"+json_notification);
			return "Success";

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// The shared list is reset before the status is checked. After a non-success
				// status it is therefore empty, though the adapter on screen is not replaced.
				Commonclass.notification_list							= 					new ArrayList<String>();
				String status 								= 					json_notification
						.getString("status");
				if (status.equals("success")) {

					JSONArray notification_list 						= 					json_notification
							.getJSONArray("notification_list");

					for (int j = 0; j < notification_list.length(); j++) {
						String notification_items = 					notification_list
								.getJSONObject(j).getString("message");
						Commonclass.notification_list.add(notification_items);
					}

					// A new adapter shows the messages that arrived; an empty result clears the list.
					if (Commonclass.notification_list.size() > 0) {

						notificationadapter 	= new Notification_Adapter(Notification_Activity.this,
								Commonclass.notification_list);

						lblMessage.setAdapter(notificationadapter);
					} else {
						lblMessage.setAdapter(null);
					}
					noti_dialog.dismiss();

				} else {
					// On a non-success status the server's message is shown as a toast.
					String success = json_notification
							.getString("message")
							.toString();
					Toast.makeText(Notification_Activity.this,
							success, Toast.LENGTH_SHORT).show();
					noti_dialog.dismiss();
				}
				noti_dialog.dismiss();
			} catch (Exception e) {
				Toast.makeText(Notification_Activity.this, "Netconnection Error",
						Toast.LENGTH_SHORT).show();
				noti_dialog.dismiss();
			}
		}
	}

	/**
	 * Adapter over a list of message strings, giving one row per string; position is the only key
	 * it uses.
	 */
	public class Notification_Adapter extends BaseAdapter {
		TextView head;

		Activity mContext;
		ArrayList<String> notification_list = new ArrayList<String>();

		public Notification_Adapter(Activity context,
				ArrayList<String> nutritious_Array) {
			super();
			mContext = context;
			notification_list = nutritious_Array;

		}

		public int getCount() {
			System.out.println("notification_list.size()-----------"+notification_list.size());
			return notification_list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint({"ViewHolder", "InflateParams"}) public View getView(int position, View convertView,
				ViewGroup parent) {

			// Each call inflates a fresh row from the message layout and sets its text to the
			// string at position.
			View v = mContext.getLayoutInflater().inflate(
					R.layout.push_notification_message, null);
			head = (TextView) v.findViewById(R.id.push_message);
			head.setText(notification_list.get(position));

			return v;
		}

	}

	/**
	 * Posts the cart ids and total as a promotion transaction after the PayPal screen returns.
	 * setCancelable is not called here, so the dialog keeps its default.
	 */
	private class PromotionPaypalTask extends AsyncTask<String, Void, String> {

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			promotionDialog = new ProgressDialog(Notification_Activity.this);
			promotionDialog.setMessage("Please Wait ...");
			promotionDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			jsonPromotion = GetJSON.postpromotionpaypal(getResources().getString(
					R.string.promotionpaypal_transaction)
					+ Commonclass.token,
					Commonclass.cartid_List,
					Commonclass.addcart_Total
					);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String status_redeem = jsonPromotion.getString("status");
				if (status_redeem.equals("success")) {
					Toast.makeText(
							Notification_Activity.this,
							jsonPromotion.getString("message"),
							Toast.LENGTH_SHORT).show();
					// On success the server returns new available points, redeem count and cart
					// count. AddcartTask then reloads the cart so the panel and footers match.
					Commonclass.addcart_Available_points = jsonPromotion
							.getString("available_points");
					Commonclass.reedeem_count = jsonPromotion
							.getString("count_redeem");
					Commonclass.addcart_Count = jsonPromotion
							.getString("cart_count");
					review_bottom_relay.setVisibility(View.VISIBLE);
					review_bottom_text.setText(Commonclass.reedeem_count);
					AddcartTask task = new AddcartTask();
					task.execute(new String[] {});

					promotionDialog.dismiss();
				} else {
					promotionDialog.dismiss();
					Toast.makeText(Notification_Activity.this,
							jsonPromotion.getString("message")
							.toString(), Toast.LENGTH_SHORT)
							.show();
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

	/**
	 * Posts the product ids, cart ids, total and available points to redeem the current cart for
	 * points, using the arrays the checkout tap built.
	 */
	public class ReedeemTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(Notification_Activity.this);
			mDialog.setMessage(getResources().getString(
					R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			jsonreedeem = GetJSON.postreedeem(getResources().getString(
					R.string.reedeem)
					+ Commonclass.token,
					Commonclass.product_Idarray, Commonclass.cartid_List,
					Commonclass.addcart_Total,
					Commonclass.addcart_Available_points);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String status 						= 		jsonreedeem.getString("status");

				if (status.equals("success")) {
					// The response updates the redeem count, available points, total and balance.
					// Subtotal and shipping are redrawn from their earlier shared values, since
					// this response does not change them.
					Commonclass.reedeem_count 		=		jsonreedeem.getString("count_redeem");
					Toast.makeText(Notification_Activity.this,
							jsonreedeem.getString("message"),
							Toast.LENGTH_SHORT).show();
					Commonclass.addcart_Available_points = 	jsonreedeem
							.getString("available_points");
					Commonclass.addcart_Total = 			jsonreedeem.getString("total");
					Commonclass.addcart_Balance_points = 	jsonreedeem
							.getString("balance_points");
					total_Text.setText(Commonclass.addcart_Total + " Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points + " Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
					promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
					Commonclass.addcart_iconClick = false;
					Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
					// These lookups use the same ids as onCreate, so they return the views already
					// held.
					review_bottom_relay =(RelativeLayout) findViewById(R.id.review_bottom_relay);
					review_bottom_text =(TextView) findViewById(R.id.review_bottom_text);
					if(!Commonclass.reedeem_count.equals("0") && !Commonclass.reedeem_count.equals("")){
						review_bottom_relay.setVisibility(View.VISIBLE);
						review_bottom_text.setText(Commonclass.reedeem_count);
					}
					else{
						review_bottom_relay.setVisibility(View.GONE);
					}
					AddcartTask task = new AddcartTask();
					task.execute(new String[] {});

				} 
				else if(jsonreedeem.getString("message").equals("Please fill your address")){
					UpdateAddressRelay.setVisibility(View.VISIBLE);

				}
				else {
					Toast.makeText(Notification_Activity.this,
							jsonreedeem.getString("message"),
							Toast.LENGTH_SHORT).show();
				}
				// The dialog is dismissed after each of the three branches. Only JSONException is
				// caught.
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
}

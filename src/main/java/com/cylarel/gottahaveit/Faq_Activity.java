/*
 * Shows a content page, FAQ when Commonclass.cms_position is "8" or Terms & Conditions when it is
 * "9", by posting Commonclass.cms_name to a server and loading the returned HTML into a WebView.
 * The page sits inside a frame that other screens share: a slide-in navigation menu, a slide-up
 * cart panel, bottom icons and a checkout. onCreate wires the views and listeners from shared
 * static Commonclass state, then networkcheck starts FaqTask. Checkout either runs ReedeemTask or
 * hands off to a payment screen, whose return triggers PromotionPaypalTask in onResume; both tasks
 * then run AddcartTask to reload the cart. Tapping a cart item runs DownloadWebPageTask, which
 * fills Commonclass product fields and opens the product screen.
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
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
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
import com.cylarel.gottaadapter.Faq_Adapter;
import com.cylarel.gottaadapter.Ordered_history_adapter;
import com.cylarel.gottaadapter.Review_adapter;
import com.cylarel.item.Comments_Item;
import com.cylarel.item.Event_Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Faq_Activity extends Activity{


	// Declare Variables
	Review_adapter adapter;
	Ordered_history_adapter ordered_history_adapter;
	ListView ordered_historylist;

	GridView review_list;
	/**
	 * Each AsyncTask below writes its server response into one of these fields in doInBackground
	 * and reads it back in onPostExecute on the UI thread.
	 */
	JSONObject json,jsonreedeem,jsonreview,jsoncms;
	JSONObject jsonCart,jsonorderedTask, jsonpostreview,jsonfaq,jsonPromotion;
	Typeface customFont2;
	ExpandableListView faq_Items;
	ArrayList<String> group_Item = new ArrayList<String>();
	ArrayList<String> child_Item = new ArrayList<String>();
	ArrayList<Integer> images_items = new ArrayList<Integer>();
	Faq_Adapter faq_adapter;
	ListView navigationlist;
	AdapterNavigation naviadapter;
	ArrayList<Integer> navigation_ImageListitems = new ArrayList<Integer>();
	ArrayList<String> navigation_Listitems = new ArrayList<String>();
	RelativeLayout common_Header,addcart_Relay,bottom_relaydetails;
	ImageButton menu_Button,navigation_Icon;
	ImageView home_Icon, redeem_Icon, fav_Icon, search_icon;

	LinearLayout UpdateAddressRelay;
	Button UpdateAddressButton,CancelButton;

	private RelativeLayout layout;

	ImageView checkout_Button;
	/**
	 * True while the navigation menu (layout) is shown, and addcart_iconClick is true while the
	 * cart panel is shown. These instance fields are separate from the Commonclass fields of the
	 * same names that onCreate resets; the menu and cart toggle handlers test only these.
	 */
	private boolean open_click = false;
	private boolean addcart_iconClick = false;
	RelativeLayout addcart_iconrelay,review_bottom_relay,promotion_bottomdetails,profile_Linear,reviewaddcart_relay;

	ListView addcart_items;
	TextView addcart_AddIconText,heading_text,availablepoits_Text,balancepoints_Text,review_bottom_text,faqText;
	TextView total_Text,subtotalpoint_text,shippingpointtotal_text;
	TextView profileaddcart_addicontext1, promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text;
	Addcart_Adapter addcart_adapter;
	ArrayList<String> addcart_item1 = new ArrayList<String>();
	ArrayList<String> addcart_item2 = new ArrayList<String>();
	ArrayList<String> addcart_item3 = new ArrayList<String>();


	/**
	 * mDialog is shared by DownloadWebPageTask and ReedeemTask: each onPreExecute stores its new
	 * dialog there, and onPostExecute dismisses whatever the field holds at that moment.
	 */
	protected ProgressDialog mDialog,pDialog,howtouse_Dialog,cartDialog,rDialog,orderedDialog,promotionDialog;

	/**
	 * Set from the tapped cart item's product id and read by DownloadWebPageTask to build its
	 * product query.
	 */
	int productitems_Val;
	/**
	 * This activity, used to load resources and to finish the screen on logout.
	 */
	Context c;

	WebView webView;
	// The page this screen shows; other screens overwrite Commonclass.cms_position.
	String page_position;

	boolean mTimeout;

	@SuppressWarnings("deprecation")
	@SuppressLint({ "InlinedApi", "SetJavaScriptEnabled" })
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq_menu_layout);


		customFont2 = Typeface.createFromAsset(getAssets(), "OpenSans-Light_0.ttf");
		webView = (WebView) findViewById(R.id.webviewfaq);
		// JavaScript is enabled so that scripts inside the returned HTML description can run in
		// the WebView.
		webView.getSettings().setJavaScriptEnabled(true);

		c = this;
		// Entering this screen clears the shared review text, favourite count and both shared
		// panel flags; headingString is later handed to the cart adapter.
		Commonclass.headingString = "FAQ";
		Commonclass.review_comment_textString = "";
		Commonclass.fav_Count="";
		Commonclass.open_click=false;
		Commonclass.addcart_iconClick=false;

		navigationlist = (ListView) findViewById(R.id.listMenu);
		menu_Button = (ImageButton)findViewById(R.id.menuButton);
		// The translucent overlay shown behind an open menu or cart panel is stored in
		// Commonclass, so this screen's handlers and the cart adapter toggle the same view.
		Commonclass.profile_Linear = (RelativeLayout)findViewById(R.id.transperent_layout); 
		
		
		heading_text = (TextView)findViewById(R.id.heading_text);
		// The heading follows the page code: "8" gives FAQ and "9" gives Terms & Conditions. Any
		// other value leaves the heading the layout sets. The same check is repeated wherever the
		// cart panel closes, to put the page title back after "Cart".
		if(Commonclass.cms_position.equals("8")){
			
			heading_text.setText("FAQ");
		}
		else if(Commonclass.cms_position.equals("9")){
			
			heading_text.setText("Terms & Conditions");
		}
		// Captured after the heading is chosen so onResume can restore it once another screen has
		// changed the shared value.
		page_position = Commonclass.cms_position;
		
		Typeface customFont = Typeface.createFromAsset(getAssets(), "OpenSans-Light_0.ttf");
		heading_text.setTypeface(customFont); 

		Commonclass.addcart_iconnew = (ImageView)findViewById(R.id.addcart_icon);
		addcart_items = (ListView)findViewById(R.id.addcart_items);

		Display display = getWindowManager().getDefaultDisplay(); 

		// Both side panels take the screen width less 150 pixels and the full height; for example,
		// a 1080-pixel-wide display gives 930-pixel panels.
		int width = display.getWidth()-150;  // deprecated
		int hight = display.getHeight();
		int header_margintop = c.getResources().getDimensionPixelSize(R.dimen.profilebuttons);

		FrameLayout.LayoutParams parms;
		FrameLayout.LayoutParams parms1;

		// The cart panel is anchored to the end edge and pushed down by the profilebuttons
		// dimension, so the header stays visible above it.
		parms = new FrameLayout.LayoutParams(width,hight);
		parms.setMargins(0,header_margintop,0, 0);
		parms.gravity = Gravity.END;

		addcart_Relay = (RelativeLayout)findViewById(R.id.addcart_itemsrelay);
		addcart_Relay.setLayoutParams(parms); 


		// The navigation menu gets the same size and top margin as the cart panel but is anchored
		// to the start edge.
		parms1 = new FrameLayout.LayoutParams(width, hight);
		parms1.setMargins(0, header_margintop, 0, 0);
		parms1.gravity = Gravity.START;
		layout = (RelativeLayout) findViewById(R.id.layoutToMove);
		layout.setLayoutParams(parms1);


		home_Icon = (ImageView)findViewById(R.id.home_icon);
		home_Icon.setImageResource(R.drawable.icon_home);

		redeem_Icon = (ImageView)findViewById(R.id.redeem_icon);
		redeem_Icon.setImageResource(R.drawable.icon_wallet);

		fav_Icon = (ImageView)findViewById(R.id.fav_icon);
		fav_Icon.setImageResource(R.drawable.start_gray_review);	

		// Roles of the four animations: animTranslate slides the menu in, animAlpha slides it out,
		// animTrans slides the cart panel up and animAl slides it down.
		final Animation animTranslate=AnimationUtils.loadAnimation(this, R.anim.slide_in);
		final Animation animAlpha=AnimationUtils.loadAnimation(this, R.anim.slide_out);
		final Animation animTrans = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		final Animation animAl = AnimationUtils.loadAnimation(this, R.anim.slide_down);


		fav_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Faq_Activity.this, Review_Activity.class);
				startActivity(i);
			}

		});

		home_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Faq_Activity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
				// Only the instance cart flag is cleared before moving to the home screen; this
				// activity is not finished here.
				addcart_iconClick = false;
				Intent i = new Intent(Faq_Activity.this, HomePage_Activity.class);
				startActivity(i);
			}

		});





		redeem_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Faq_Activity.this, PointsWallet_Activity.class);
				startActivity(i);
			}

		});

		// The titles and icons are parallel lists: entry i of one pairs with entry i of the other.
		// The click handler below keys its actions on these indexes, so adding or reordering an
		// entry means updating both lists and the handler together.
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

		naviadapter = new AdapterNavigation(this, navigation_Listitems,navigation_ImageListitems);
		navigationlist.setAdapter(naviadapter);
		// Maps each menu index to its action. Most branches start the target screen, hide the
		// shared overlay and slide the menu out. Index 3 opens the cart in place, index 11 opens
		// an external page, and index 13 asks before logging out.
		navigationlist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view,final int position, final long id) 
			{

				if(position ==0){
					Intent i = new Intent(Faq_Activity.this, HomePage_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
					layout.startAnimation(animAlpha);

					layout.setVisibility(RelativeLayout.GONE);

				}

				else if(position ==4)
				{
					Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
					Intent i = new Intent(Faq_Activity.this, Review_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);

					layout.setVisibility(RelativeLayout.GONE);
				}
				else if (position ==1){
					{

						Intent i = new Intent(Faq_Activity.this, Profile_Activity.class);
						startActivity(i);
						Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(RelativeLayout.GONE);

					}
				}
				else if (position ==2){
					{

						Intent i = new Intent(Faq_Activity.this, PointsWallet_Activity.class);
						startActivity(i);
						Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(RelativeLayout.GONE);
					}
				}
				else if (position ==5){
					{
						Intent i = new Intent(Faq_Activity.this, Ordered_history_Activity.class);
						startActivity(i);
						Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(RelativeLayout.GONE);
					}
				}
				else if (position ==6)
				{
					// The about and how-to-use screens share one activity, which reads the page
					// code and cms_name set here to decide what to fetch.
					Commonclass.cms_position = "6";
					Commonclass.cms_name = "about-us";
					Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
					Intent i = new Intent(Faq_Activity.this, Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(RelativeLayout.GONE);
				}
				else if (position ==7)
				{
					Commonclass.cms_position = "7";
					Commonclass.cms_name = "how-to-use";
					Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
					Intent i = new Intent(Faq_Activity.this, Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(RelativeLayout.GONE);
				}
				else if (position ==8)
				{
					// FAQ and Terms reopen this same activity with new shared values. The new
					// instance captures "8" or "9" as its own page_position in onCreate, while
					// this instance keeps its old page_position and restores it in onResume when
					// the user comes back.
					Commonclass.cms_position = "8";
					Commonclass.cms_name = "faq";
					Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
					Intent i = new Intent(Faq_Activity.this, Faq_Activity.class);
					startActivity(i);
					// The menu is being hidden, so its flag is cleared to keep the next
					// menu-button press opening rather than closing.
					open_click = false;
					layout.startAnimation(animAlpha);
					layout.setVisibility(RelativeLayout.GONE);
				}

				else if (position ==9)
				{
					Commonclass.cms_position = "9";
					Commonclass.cms_name = "terms-conditions";
					Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
					Intent i = new Intent(Faq_Activity.this, Faq_Activity.class);
					startActivity(i);
					open_click = false;
					layout.startAnimation(animAlpha);
					layout.setVisibility(RelativeLayout.GONE);
				}
				else if (position ==3)
				{
					// The cart panel, and the "Cart" heading, open from the menu only when the
					// count is neither "0" nor "".
					if(!Commonclass.addcart_Count.equals("0") && !Commonclass.addcart_Count.equals("")){
						heading_text.setText("Cart");

						// Opening the cart from the menu sets the cart flag and clears the menu
						// flag, so the next press on the menu button or cart icon sees the right
						// state. The promotion or points summary is not chosen here; the panel
						// keeps whichever summary was last made visible.
						addcart_iconClick = true;
						open_click = false;
						Commonclass.profile_Linear.setVisibility(RelativeLayout.VISIBLE);
						addcart_Relay.startAnimation(animTrans);
						addcart_Relay.setVisibility(RelativeLayout.VISIBLE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(RelativeLayout.GONE);

					}
					else{

						Toast.makeText(Faq_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
					}

				}



				else if (position==13)
				{
					// On Yes, the login token and cached profile fields are cleared, the login
					// screen is started with NEW_TASK | CLEAR_TASK so the earlier screens of the
					// task are removed, and the stored preferences are wiped. No does nothing.
					AlertDialog.Builder builder = new AlertDialog.Builder(Faq_Activity.this);
					builder.setMessage("Do you want to logout application?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {

				        	Commonclass.token = "";
				        	Intent intent = new Intent(Faq_Activity.this, Loginswiping_Fragment.class); 
							((Activity) c).finish();
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							Commonclass.token = "";
							Commonclass.link_id = "";
							Commonclass.first_Name = "";
							Commonclass.personPhotoUrl="";
							Commonclass.email = "";
							Commonclass.fb_Click=false;
							Commonclass.gplus_Click=false;
							Commonclass.bitmap = null;
							startActivity(intent);
							// editor.clear() removes every key in the "your_prefs" file, and
							// commit() writes the change synchronously before the handler returns.
							SharedPreferences sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
				        	SharedPreferences.Editor editor = sp.edit();
				        	editor.clear();
				        	editor.commit();
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					})

					.show();

				}
				else if (position ==10)
				{
					Intent i = new Intent(Faq_Activity.this, Notification_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(RelativeLayout.GONE);
				}
				
				else if (position ==11)
				{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri
							.parse("https://www.facebook.com/ExampleShopPage"));
					startActivity(intent);
				}
				else if (position ==12)
				{
					// Page codes are not menu indexes: here menu index 12 stores page code "11".
					Commonclass.cms_position = "11";
					Commonclass.cms_name = "privacy policy";
					Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
					Intent i = new Intent(Faq_Activity.this, PrivacyPolicyActivity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(RelativeLayout.GONE);
				}      	
			}
		});
		
		total_Text = (TextView)findViewById(R.id.total_text);
		availablepoits_Text = (TextView)findViewById(R.id.available_points_text);
		balancepoints_Text = (TextView)findViewById(R.id.balance_pointstext);

		// Cart totals come from shared state filled by earlier cart requests. The points fields
		// carry a " Pts" suffix, while the promotion fields below show the same values with a "$"
		// prefix; the cart icon handler decides which of the two summaries is visible.
		total_Text.setText(Commonclass.addcart_Total +" Pts");
		availablepoits_Text.setText(Commonclass.addcart_Available_points +" Pts");
		balancepoints_Text.setText(Commonclass.addcart_Balance_points +" Pts");
		
		
		subtotalpoint_text	= (TextView)findViewById(R.id.subtotalpoint_text);
		shippingpointtotal_text	= (TextView)findViewById(R.id.shippingpointtotal_text);

		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
		shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint + " Pts");

		promotion_bottomdetails = (RelativeLayout)findViewById(R.id.promotion_bottomdetails);
		promotionsubtotalpoint_text = (TextView)findViewById(R.id.promotionsubtotalpoint_text);
		promotionshippingtotal_text = (TextView)findViewById(R.id.promotionshippingtotal_text);
		promotiontotalpoint_text = (TextView)findViewById(R.id.promotiontotalpoint_text);
		bottom_relaydetails = (RelativeLayout)findViewById(R.id.bottomdetails);

		promotionsubtotalpoint_text.setText("$" + Commonclass.addcart_subtotalpoint);
		promotionshippingtotal_text.setText("$" +Commonclass.addcart_shippingpoint);
		promotiontotalpoint_text.setText("$" +Commonclass.addcart_Total);


		addcart_AddIconText = (TextView)findViewById(R.id.addcart_addicontext);
		addcart_AddIconText.setText(Commonclass.addcart_Count);
		addcart_iconrelay = (RelativeLayout)findViewById(R.id.addcart_iconrelay);
		// addcart_Count can hold a server message instead of a number. The badge is hidden for
		// "0", "No stack" or "Already Redeem". Opening the cart is instead blocked only for "0" or
		// "". So "" still shows the badge, with empty text, while "No stack" hides the badge but
		// still lets the cart open.
		if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals("No stack") || Commonclass.addcart_Count.equals("Already Redeem"))
		{
			addcart_iconrelay.setVisibility(RelativeLayout.GONE); 
		}
		else
		{
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			addcart_iconrelay.setVisibility(RelativeLayout.VISIBLE);
		}
		// The adapter receives every cart text view, the panels and the overlay, so it can update
		// totals and close the panel itself when items change.
		addcart_adapter = new Addcart_Adapter(this, Commonclass.addcart_Itemlist,addcart_items,addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,
				heading_text,Commonclass.headingString);
		addcart_items.setAdapter(addcart_adapter);
		addcart_items.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The product id string is parsed with Integer.valueOf. A non-numeric id throws
				// NumberFormatException, which nothing here catches.
				String pos = Commonclass.addcart_Itemlist.get(position).getaddcartproduct_Id();
				productitems_Val = Integer.valueOf(pos);
				Commonclass.pos = pos;
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
				addcart_iconClick = false;
				
				
				
				if(Commonclass.cms_position.equals("8")){
					
					heading_text.setText("FAQ");
				}
				else if(Commonclass.cms_position.equals("9")){
					
					heading_text.setText("Terms & Conditions");
				}
				
				// The cart panel closes before the product-detail fetch starts. That fetch shows
				// its own blocking dialog and then opens the product screen on success.
				addcart_Relay.startAnimation(animAl);
				addcart_Relay.setVisibility(RelativeLayout.GONE);
				DownloadWebPageTask task = new DownloadWebPageTask();
				task.execute(new String[] {  });

			}							
		});

		menu_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				
				
				if(Commonclass.cms_position.equals("8")){
					
					heading_text.setText("FAQ");
				}
				else if(Commonclass.cms_position.equals("9")){
					
					heading_text.setText("Terms & Conditions");
				}
				
				
				
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);

				// Toggles the navigation menu. On opening, an open cart panel is closed first so
				// that only the menu shows. On closing, the overlay and the menu are both hidden.
				if (!open_click) {


					open_click = true;

					if(addcart_iconClick)
					{	
						addcart_iconClick = false;
						addcart_Relay.startAnimation(animAl);
						addcart_Relay.setVisibility(RelativeLayout.GONE);
					}

					Commonclass.profile_Linear.setVisibility(RelativeLayout.VISIBLE);
					layout.startAnimation(animTranslate);

					layout.setVisibility(RelativeLayout.VISIBLE);

				}
				else {
					open_click = false;
					Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
					layout.startAnimation(animAlpha);

					layout.setVisibility(RelativeLayout.GONE);

				}
			}
		});

		Commonclass.addcart_iconnew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				
				
				// Toggles the cart panel, but only when the count is neither "0" nor "". On
				// opening, an open menu is closed first.
				if(!Commonclass.addcart_Count.equals("0") && !Commonclass.addcart_Count.equals("")){
					
				
					
				if(!addcart_iconClick)
					{
					heading_text.setText("Cart");
						Commonclass.addcart_iconnew.setClickable(true);
						addcart_iconClick = true;

						if(open_click)
						{
							open_click = false;
							layout.startAnimation(animAlpha);

							layout.setVisibility(RelativeLayout.GONE);
						}

						Commonclass.profile_Linear.setVisibility(RelativeLayout.VISIBLE);
						addcart_Relay.startAnimation(animTrans);
						addcart_Relay.setVisibility(RelativeLayout.VISIBLE);

						// A promotionStatus of "Yes" shows the "$" summary and hides the points
						// summary; any other value does the reverse.
						if(Commonclass.promotionStatus.equals("Yes")){

							promotion_bottomdetails.setVisibility(RelativeLayout.VISIBLE);
							bottom_relaydetails.setVisibility(RelativeLayout.GONE);
						}
						else {

							promotion_bottomdetails.setVisibility(RelativeLayout.GONE);
							bottom_relaydetails.setVisibility(RelativeLayout.VISIBLE);	
						}

					}
					else{
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						addcart_iconClick = false;
						Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);

						
						if(Commonclass.cms_position.equals("8")){
							
							heading_text.setText("FAQ");
						}
						else if(Commonclass.cms_position.equals("9")){
							
							heading_text.setText("Terms & Conditions");
						}	
						addcart_Relay.startAnimation(animAl);
						addcart_Relay.setVisibility(RelativeLayout.GONE);
					}
				}
				
				
				else
				{
					Toast.makeText(Faq_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
					if(Commonclass.cms_position.equals("8")){
						
						heading_text.setText("FAQ");
					}
					else if(Commonclass.cms_position.equals("9")){
						
						heading_text.setText("Terms & Conditions");
					}
				}
			}
		});

		checkout_Button = (ImageView)findViewById(R.id.addcart_checkbutton);
		checkout_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The cart id array is rebuilt from the current item list on every checkout, so
				// removed items are not sent. It is kept in Commonclass because
				// PromotionPaypalTask also posts it later.
				Commonclass.cartid_List = new JSONArray();
				for(int i=0 ;i< Commonclass.addcart_Itemlist.size(); i++)
				{
					Commonclass.cartid_List.put(Commonclass.addcart_Itemlist.get(i).getcartId());
				}
				Commonclass.product_Idarray = new JSONArray(Commonclass.addcartproduct_Id);

				// Promotion mode requires a non-empty address before going to the payment screen,
				// and otherwise shows the address prompt. When the user returns and
				// Commonclass.paypalClick is true, onResume posts the transaction. Points mode
				// redeems directly through ReedeemTask.
				if(Commonclass.promotionStatus.equals("Yes")){
					if(!Commonclass.address.isEmpty())
					{
						addcart_Relay.startAnimation(animAl);
						Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
						addcart_Relay.setVisibility(RelativeLayout.GONE);
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						Intent i = new Intent(Faq_Activity.this,PayPal_SampleActivity.class);
						startActivity(i);
					}
					else 
					{
						// The prompt's Update button opens the profile screen and its Cancel
						// button only hides the prompt; neither retries the checkout.
						UpdateAddressRelay.setVisibility(RelativeLayout.VISIBLE);
					}
				}
				else 
				{
					ReedeemTask reedeemtask = new ReedeemTask();
					reedeemtask.execute(new String[]{	});	
				}

			}
		});

		review_bottom_relay = (RelativeLayout)findViewById(R.id.review_bottom_relay);
		review_bottom_text = (TextView)findViewById(R.id.review_bottom_text);

		// The redeem badge is hidden when the count is "0" or empty and otherwise shows the count
		// text.
		if(Commonclass.reedeem_count.equals("0") || Commonclass.reedeem_count.equals("")){
			review_bottom_relay.setVisibility(RelativeLayout.GONE);
		}
		else {
			review_bottom_relay.setVisibility(RelativeLayout.VISIBLE);
			review_bottom_text.setText(Commonclass.reedeem_count);

		}

		search_icon = (ImageView)findViewById(R.id.search_icon);
		search_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


				Intent i = new Intent(Faq_Activity.this, Search_Item_class.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

			}
		});

		// Stops parent views from intercepting touches so the cart list can scroll inside its
		// panel. Returning false lets the list still handle the event normally.
		addcart_items.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility") @Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		
		
		UpdateAddressRelay = (LinearLayout)findViewById(R.id.UpdateAddressRelay);
		UpdateAddressButton	= (Button)findViewById(R.id.UpdateAddressButton);
		CancelButton = (Button)findViewById(R.id.CancelButton);
		
		UpdateAddressButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent i = new Intent(Faq_Activity.this, Profile_Activity.class);
				startActivity(i);


			}
		});
		
		
		CancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				UpdateAddressRelay.setVisibility(RelativeLayout.GONE);
				
			}
		});
		

		// Started last so that every view the task touches on completion has already been found.
		networkcheck();

	}


	/**
	 * FaqTask starts only when there is an active, connected network. Otherwise a toast is shown,
	 * the WebView stays empty and nothing retries until the screen is created again.
	 */
	private void networkcheck() {

		ConnectivityManager connMgr = (ConnectivityManager)
		getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {

			FaqTask task = new FaqTask();
			task.execute(new String[] {  });

		}
		else {
	

			Toast.makeText(this, "No Network Connection", Toast.LENGTH_SHORT).show();

		}
	}
	
	
	@Override
	public void onBackPressed() {


		// Finishes this screen directly, returning to whichever screen is under it in the back
		// stack.
		finish();

	}
	@Override
	protected void onResume() {
		
		super.onResume();
		// Other screens overwrite the shared page code, so it is put back here. cms_name is not
		// restored and the WebView is not reloaded, so the content loaded in onCreate stays as it
		// was.
		Commonclass.cms_position = page_position;
		
	
		if(Commonclass.cms_position.equals("8")){
			
			heading_text.setText("FAQ");
		}
		else if(Commonclass.cms_position.equals("9")){
			
			heading_text.setText("Terms & Conditions");
		}
		
		
	
		
		 // The cart views and adapter are refreshed from shared state only when the list has
		 // items; with an empty list they keep what they showed before.
		 if(Commonclass.addcart_Itemlist.size() > 0) {
		addcart_adapter = new Addcart_Adapter(this, Commonclass.addcart_Itemlist,addcart_items,addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,
				heading_text,Commonclass.headingString);
		addcart_items.setAdapter(addcart_adapter);
		addcart_AddIconText.setText(Commonclass.addcart_Count);
		total_Text.setText(Commonclass.addcart_Total +" Pts");
		availablepoits_Text.setText(Commonclass.addcart_Available_points +" Pts");
		balancepoints_Text.setText(Commonclass.addcart_Balance_points +" Pts");

		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
		shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint + " Pts");

		promotionsubtotalpoint_text.setText("$" + Commonclass.addcart_subtotalpoint);
		promotionshippingtotal_text.setText("$" +Commonclass.addcart_shippingpoint);
		promotiontotalpoint_text.setText("$" +Commonclass.addcart_Total);
		
		
		
		 }
		// The flag is cleared before the task starts, so the promotion transaction is posted once
		// per return from the payment screen.
		if(Commonclass.paypalClick)
		{
			Commonclass.paypalClick=false;

			PromotionPaypalTask paypaltask = new PromotionPaypalTask();
			paypaltask.execute(new String[]{	});	
		}

	}
	
	/**
	 * Reloads the cart for the current token and replaces the shared item list. It then rebuilds
	 * the adapter and rewrites every total, and closes the panel, overlay and badge when the
	 * shared count is "0".
	 */
	private class AddcartTask extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			cartDialog = new ProgressDialog(Faq_Activity.this);
			cartDialog.setMessage("Please Wait...");
			cartDialog.setCancelable(false);
			cartDialog.show(); 
		}

		@Override
		protected String doInBackground(String... params) {
			// The request URL is the view_cart resource string with the token appended directly.
			String link = getResources().getString(R.string.view_cart)+Commonclass.token;
			jsonCart = GetJSON.getData(link);
			return "Success";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try{		
				String status = jsonCart.getString("status");
				if(status.equals("success")){ 
					Commonclass.addcart_Itemlist = ParseJSON.getAddcartProduct(jsonCart.toString());
					// This uses Commonclass.addcart_Count as it stands after parsing;
					// PromotionPaypalTask sets it from the server before starting this task.
					if(Commonclass.addcart_Count.equals("0")){

						Animation anim = AnimationUtils.loadAnimation(Faq_Activity.this, R.anim.slide_down);
						addcart_Relay.startAnimation(anim);
						Commonclass.profile_Linear.setVisibility(RelativeLayout.GONE);
						addcart_Relay.setVisibility(RelativeLayout.GONE);
						addcart_iconrelay.setVisibility(RelativeLayout.GONE);
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						Commonclass.addcart_iconClick = false;
						
					}
					else{
						addcart_iconrelay.setVisibility(RelativeLayout.VISIBLE);
						addcart_AddIconText.setText(Commonclass.addcart_Count);
					}
					addcart_adapter = new Addcart_Adapter(Faq_Activity.this, Commonclass.addcart_Itemlist,addcart_items,addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,
							heading_text,Commonclass.headingString);
					addcart_items.setAdapter(addcart_adapter);
					total_Text.setText(Commonclass.addcart_Total+" Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
					
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");

					promotionsubtotalpoint_text.setText("$" + Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$" +Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$" +Commonclass.addcart_Total);
					cartDialog.dismiss();
				}
				else{
					Toast.makeText(Faq_Activity.this, jsonCart.getString("message").toString(), Toast.LENGTH_SHORT).show();
					if(Commonclass.addcart_Count.equals("0")){
						addcart_iconrelay.setVisibility(RelativeLayout.GONE);
						addcart_AddIconText.setVisibility(RelativeLayout.GONE);
					}
					else{
						addcart_iconrelay.setVisibility(RelativeLayout.VISIBLE);
						addcart_AddIconText.setText(Commonclass.addcart_Count);
					}
				}
				cartDialog.dismiss();
			}catch(Exception e)
			{  
				Toast.makeText(Faq_Activity.this, "Netconnection Error", Toast.LENGTH_SHORT).show();
				cartDialog.dismiss();
			}
		}
	}
	
	
	/**
	 * Fetches the full details of the product in productitems_Val and copies them into Commonclass
	 * fields. Only a "success" status opens the product screen; any other status just dismisses
	 * the dialog without a message.
	 */
	class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		
		protected void onPreExecute() {
			mDialog = new ProgressDialog(Faq_Activity.this);
			mDialog.setMessage("Please Wait...");
			mDialog.setCancelable(false);
			mDialog.show();
			
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			
			// The query is the category_details resource string, then the token, then
			// "&product_id=" with the numeric id.
			json = GetJSON.getData(getResources().getString(R.string.category_details)+Commonclass.token+"&product_id="+productitems_Val);	

			return "Success";

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			try{	
				
				String status = json.getString("status");
				// The products array is read before the status check, so a response that has no
				// products key throws JSONException and ends in the error toast, whatever its
				// status.
				JSONArray array = json.getJSONArray("products");
				
				
				// The shared product lists are replaced before parsing, so sizes, colours and
				// event ids from a previously opened product do not carry over.
				Commonclass.nutritious_Array = new ArrayList<String>();
				Commonclass.size_Name = new ArrayList<String>();
				Commonclass.size_ID = new ArrayList<String>();
				Commonclass.colour_Name = new ArrayList<String>();
				Commonclass.colour_ID = new ArrayList<String>();
				Commonclass.event_Array = new ArrayList<String>();
				Commonclass.event_ID = new ArrayList<String>();
				Commonclass.comments_Array = new JSONArray();
				Commonclass.event_jsonArray = new JSONArray();
				if(status.equals("success"))
				{
					
					// Scalar fields such as title and points are overwritten on each pass, so the
					// last product wins. The comment and event item lists are recreated per
					// product and so hold only the last one. The size, colour, event-name and
					// nutritious lists keep growing across all products.
					for(int i=0; i < array.length() ; i++)
					{

						Commonclass.comment_ListItems = new ArrayList<Comments_Item>();
						Commonclass.event_val1 = new ArrayList<Event_Items>();

						Commonclass.beverageheader_text = array.getJSONObject(i).getString("category_name");

						Commonclass.product_Points = array.getJSONObject(i).getString("product_points");

						Commonclass.title = array.getJSONObject(i).getString("title");
						Commonclass.title_description= array.getJSONObject(i).getString("title_description");
						Commonclass.description= array.getJSONObject(i).getString("description");
						// The thumbnail URL is the url_image resource prefix joined to the
						// relative path from the response.
						Commonclass.image_thumbnail=  getResources().getString(R.string.url_image) + array.getJSONObject(i).getString("image_thumbnail");
						Commonclass.details_Rating=  array.getJSONObject(i).getString("rating");
						Commonclass.comments_Array= array.getJSONObject(i).getJSONArray("comments");
						Commonclass.event_jsonArray= array.getJSONObject(i).getJSONArray("event");
						for(int k=0 ; k< Commonclass.comments_Array.length(); k++)
						{

							Comments_Item item = new Comments_Item();
							item.setcomment(Commonclass.comments_Array.getJSONObject(k).getString("comment"));
							item.setcomment_profile_image(Commonclass.comments_Array.getJSONObject(k).getString("profile_image"));
							item.setcomment_firstName(Commonclass.comments_Array.getJSONObject(k).getString("firstName"));
							item.setcomment_createdDate(Commonclass.comments_Array.getJSONObject(k).getString("createdDate"));
							Commonclass.comment_ListItems.add(item);
						}

						for(int s=0 ; s< Commonclass.event_jsonArray.length(); s++)
						{

							Event_Items item = new Event_Items();
							item.setevent_name(Commonclass.event_jsonArray.getJSONObject(s).getString("event_name"));
							item.setevent_start_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_start_date"));
							item.setevent_end_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_end_date"));
							item.setevent_description(Commonclass.event_jsonArray.getJSONObject(s).getString("event_description"));
							item.setevent_id(Commonclass.event_jsonArray.getJSONObject(s).getString("event_id"));
							item.setevent_redeem(Commonclass.event_jsonArray.getJSONObject(s).getString("redeem"));
							Commonclass.event_val1.add(item);

							System.out.println("GET EVENT NAME VAL" +Commonclass.event_val1.get(s).getevent_name());
						}
						JSONArray size_array= array.getJSONObject(i).getJSONArray("size");
						JSONArray colour_array= array.getJSONObject(i).getJSONArray("color");
						JSONArray nutrious_array= array.getJSONObject(i).getJSONArray("nutrious");

						for(int j=0; j < size_array.length() ; j++)
						{
							Commonclass.size_ID.add(size_array.getJSONObject(j).getString("size_id"));
							Commonclass.size_Name.add(size_array.getJSONObject(j).getString("size_name"));

						}

						for(int j=0; j < colour_array.length() ; j++)
						{
							Commonclass.colour_ID .add(colour_array.getJSONObject(j).getString("color_id"));
							Commonclass.colour_Name.add(colour_array.getJSONObject(j).getString("color_name"));

						}
						
						// The same event array is read a second time to fill the name and id
						// lists, alongside the Event_Items built above.
						JSONArray event_array= array.getJSONObject(i).getJSONArray("event");
						
						for(int j=0; j < event_array.length() ; j++)
						{

							Commonclass.event_Array .add(event_array.getJSONObject(j).getString("event_name"));
							Commonclass.event_ID.add(event_array.getJSONObject(j).getString("event_id"));

						}
						
						for(int j=0; j < nutrious_array.length() ; j++)
						{
							Commonclass.nutritious_Array.add(nutrious_array.getJSONObject(j).getString("nutritious"));

						}

					}

					Intent intent = new Intent(Faq_Activity.this, Beverage_items_Activity.class);
					startActivity(intent);
				}
				mDialog.dismiss();
			}catch (JSONException e) {
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Some Network Error Occurred",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Posts the token and cms_name to the cms endpoint and loads the returned description into the
	 * WebView.
	 */
	public class FaqTask extends AsyncTask<String, Void, String> {

		protected void onPreExecute() {
			
			howtouse_Dialog = new ProgressDialog(Faq_Activity.this);
			howtouse_Dialog.setMessage(getResources().getString(R.string.text_loading));
			howtouse_Dialog.setCancelable(false);
			howtouse_Dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			jsoncms = GetJSON.posthowto_use(getResources().getString(R.string.cms),Commonclass.token,Commonclass.cms_name);
			System.out.println("CHECK HOW TO USE" +jsoncms);
			return "Success";

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try{

				String status = jsoncms.getString("status");

				if(status.equals("success"))
				{

					JSONArray cms_Array = jsoncms.getJSONArray("content");

					// Each content entry is loaded in turn, and each load replaces the previous
					// page, so when several entries come back only the last one stays visible.
					for(int j=0; j < cms_Array.length() ; j++)
					{

						JSONObject obj1 = cms_Array.getJSONObject(j);

						// The value is discarded, but getString still throws when title is
						// missing, which sends the whole response to the error path.
						obj1.getString("title");
						String cms_description = obj1.getString("description");
						// The description is loaded as raw HTML, with UTF-8 encoding and no base
						// URL, so a '#' or '%' in it stays as it is.
						webView.loadDataWithBaseURL(null, cms_description, "text/html", "UTF-8", null);	


					}

				}
				else{
					
					// A non-success status leaves the WebView empty after the toast.
					Toast.makeText(Faq_Activity.this, "failed", Toast.LENGTH_SHORT).show();
				}

				howtouse_Dialog.dismiss();

			}catch (JSONException e) {
				howtouse_Dialog.dismiss();
				Toast.makeText(getApplicationContext(), "Some Network Error Occurred",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();

			}	
		}

	}
	
	/**
	 * Posts the cart ids and total for a promotion purchase. On success it copies the new
	 * available points, redeem count and cart count into shared state, shows the redeem badge, and
	 * reloads the cart through AddcartTask.
	 */
	private class PromotionPaypalTask extends AsyncTask<String, Void, String> {
		
		

		protected void onPreExecute() {
			
			promotionDialog = new ProgressDialog(Faq_Activity.this);
			promotionDialog.setMessage("Please Wait ...");
			promotionDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {

			jsonPromotion  = GetJSON.postpromotionpaypal(getResources().getString(R.string.promotionpaypal_transaction)+Commonclass.token,Commonclass.cartid_List,Commonclass.addcart_Total);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try{	

				String status = jsonPromotion.getString("status");

				if(status.equals("success"))
				{

					Toast.makeText(Faq_Activity.this, jsonPromotion.getString("message"), Toast.LENGTH_SHORT).show();
					Commonclass.addcart_Available_points = jsonPromotion.getString("available_points");
				
					Commonclass.reedeem_count = jsonPromotion.getString("count_redeem");
					
					// Set before AddcartTask runs, because that task decides whether to close the
					// cart panel from this count.
					Commonclass.addcart_Count = jsonPromotion.getString("cart_count");
					
					review_bottom_relay.setVisibility(RelativeLayout.VISIBLE);
					review_bottom_text.setText(Commonclass.reedeem_count);
				
					AddcartTask task = new AddcartTask();
					task.execute(new String[] {});
					
					promotionDialog.dismiss();

				}
				else{

					promotionDialog.dismiss();
					Toast.makeText(Faq_Activity.this, jsonPromotion.getString("message").toString(), Toast.LENGTH_SHORT).show();

				}

			}catch (Exception e) {

				promotionDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Some Network Error Occurred",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();

			}	

		}
	}

	

	/**
	 * Redeems the cart with points by posting product ids, cart ids, total and available points.
	 * On success it updates the totals and the redeem badge, then reloads the cart through
	 * AddcartTask.
	 */
	public class ReedeemTask extends AsyncTask<String, Void, String> {

		protected void onPreExecute() {
			mDialog = new ProgressDialog(Faq_Activity.this);
			mDialog.setMessage(getResources().getString(R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			jsonreedeem  = GetJSON.postreedeem(getResources().getString(R.string.reedeem)+Commonclass.token,Commonclass.product_Idarray,Commonclass.cartid_List, Commonclass.addcart_Total,Commonclass.addcart_Available_points);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try{	

				String status = jsonreedeem.getString("status");

				if(status.equals("success"))
				{
					Commonclass.reedeem_count = jsonreedeem.getString("count_redeem");
					Toast.makeText(Faq_Activity.this, jsonreedeem.getString("message"), Toast.LENGTH_SHORT).show();
					Commonclass.addcart_Available_points = jsonreedeem.getString("available_points");
					// Only the total, available and balance values come from this response; the
					// subtotal and shipping lines below are rewritten from their existing shared
					// values.
					Commonclass.addcart_Total = jsonreedeem.getString("total");
					Commonclass.addcart_Balance_points = jsonreedeem.getString("balance_points");
					
					total_Text.setText(Commonclass.addcart_Total+" Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
					
					
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint + " Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint + " Pts");

					promotionsubtotalpoint_text.setText("$" + Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$" +Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$" +Commonclass.addcart_Total);
					addcart_iconClick = false;
					Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
					review_bottom_relay = (RelativeLayout)findViewById(R.id.review_bottom_relay);
					review_bottom_text = (TextView)findViewById(R.id.review_bottom_text);
				
					if(Commonclass.reedeem_count.equals("0") || Commonclass.reedeem_count.equals("")){
						review_bottom_relay.setVisibility(RelativeLayout.GONE);
					}
					else {
						review_bottom_relay.setVisibility(RelativeLayout.VISIBLE);
						review_bottom_text.setText(Commonclass.reedeem_count);
					}
					// Both the shared and the instance cart flags are cleared, because AddcartTask
					// closes the panel through the shared one.
					Commonclass.addcart_iconClick = false;
					AddcartTask task = new AddcartTask();
					task.execute(new String[] {  });
				}
				else{
					
					// Only this exact message text opens the address prompt; any other failure
					// message is shown as a toast.
					if(jsonreedeem.getString("message").equals("Please fill your address")){
						
						UpdateAddressRelay.setVisibility(RelativeLayout.VISIBLE);
					}
					
					else
					{
					Toast.makeText(Faq_Activity.this, jsonreedeem.getString("message"), Toast.LENGTH_SHORT).show();
					
					}

				}

				mDialog.dismiss();

			}catch (JSONException e) {
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Some Network Error Occurred",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();

			}	

		}
	}
	

}

/*
 * Shows one content page in a WebView, chosen by Commonclass.cms_position and
 * Commonclass.cms_name, inside a screen that also has a slide-in navigation menu, a slide-down
 * cart panel and the shared header icons. onCreate finds the views, sets their sizes and attaches
 * every listener. networkCheck then starts HowtouseTask, which posts cms_name to the cms endpoint
 * and loads the returned HTML into the WebView. Most state is held in static Commonclass fields
 * that other screens also read and write: open_click and addcart_iconClick record which panel is
 * open, and the addcart_* strings supply the cart badge and totals. Checkout runs ReedeemTask, or
 * PromotionPaypalTask from onResume when Commonclass.paypalClick is set, and either one then runs
 * AddcartTask to reload the cart.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * Holds the views, adapters and JSON replies as fields. Each AsyncTask stores its reply in one of
 * the json* fields during doInBackground and reads it back in onPostExecute on the UI thread.
 */
public class Howtouse_Activity extends Activity{

	TextView addcart_AddIconText,total_Text,review_bottom_text,howtouse_title,howtouse_text,profileaddcart_addicontext1;
	Button UpdateAddressButton,CancelButton;
	Addcart_Adapter addcart_adapter;
	Review_adapter adapter;
	Ordered_history_adapter ordered_history_adapter;
	AdapterNavigation naviadapter;
	ListView navigationlist,ordered_historylist,addcart_items;
	GridView review_list;
	ImageButton menu_Button,navigation_Icon;
	/**
	 * These two lists run in parallel: entry i of navigation_Listitems is drawn with image i of
	 * navigation_ImageListitems, and i is the position that the menu click listener acts on.
	 */
	ArrayList<Integer> navigation_ImageListitems=new ArrayList<Integer>();
	ArrayList<String> navigation_Listitems=new ArrayList<String>();
	ArrayList<String> addcart_item1=new ArrayList<String>();
	ArrayList<String> addcart_item2=new ArrayList<String>();
	ArrayList<String> addcart_item3=new ArrayList<String>();
	/**
	 * Each task has its own progress dialog, except mDialog, which both DownloadWebPageTask and
	 * ReedeemTask reassign in onPreExecute.
	 */
	protected ProgressDialog pDialog,mDialog,rDialog,cartDialog,orderedDialog,promotionDialog,howtouse_Dialog;
	ImageView  redeem_Icon,fav_Icon,search_icon,checkout_Button;
	TextView heading_text,availablepoits_Text,balancepoints_Text,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text;
	TextView promotionshippingtotal_text,promotiontotalpoint_text;
	/**
	 * Each field is written in one task's doInBackground and read only in that same task's
	 * onPostExecute.
	 */
	JSONObject json,jsonorderedTask,jsonreview,jsonpostreview,jsonreedeem,jsonCart,jsonPromotion,jsoncms;
	Context c;
	Typeface customFont2;
	/**
	 * Product id parsed from the tapped cart row. DownloadWebPageTask reads it to build its
	 * request, so it must be set before that task runs.
	 */
	int productitems_Val;
	/**
	 * The sliding navigation menu panel. menu_Button and the menu item handlers show and hide it.
	 */
	private RelativeLayout layout;
	RelativeLayout profile_Linear,bottom_relaydetails,common_Header;
	/**
	 * promotion_bottomdetails and bottom_relaydetails are the dollar and points versions of the
	 * cart footer. The cart icon handler shows exactly one of them, based on promotionStatus.
	 */
	RelativeLayout promotion_bottomdetails,review_bottom_relay,addcart_iconrelay,addcart_Relay,reviewaddcart_relay;
	ImageView home_Icon;
	WebView webView;
	// The page this screen shows; other screens overwrite Commonclass.cms_position.
	String page_position;
	boolean mTimeout;
	LinearLayout UpdateAddressRelay;

	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtouse_menulayout);

		customFont2 =Typeface.createFromAsset(getAssets(), "OpenSans-Light_0.ttf");

		// Resets the shared flags so this screen starts with both the menu and the cart panel
		// closed, whatever a previous screen left in Commonclass. It also clears the review
		// comment text and the favourite count.
		Commonclass.open_click=false;
		Commonclass.addcart_iconClick=false;
		c=this;
		Commonclass.review_comment_textString="";
		Commonclass.fav_Count="";
		// Initiating the webview for display static data
		webView = (WebView)this.findViewById(R.id.webviewhowtouse);
		// JavaScript is turned on so scripts inside the CMS HTML can run when it is loaded.
		webView.getSettings().setJavaScriptEnabled(true);
		navigationlist=(ListView) findViewById(R.id.listMenu);
		menu_Button=(ImageButton)findViewById(R.id.menuButton);
		// The overlay is kept in Commonclass rather than a local field. It is also passed to
		// Addcart_Adapter below.
		Commonclass.profile_Linear=(RelativeLayout) findViewById(R.id.transperent_layout);
		// Navigation heading 
		heading_text=(TextView) findViewById(R.id.heading_text);

		// Heading change according to cms_position
		if(Commonclass.cms_position.equals("6")){
			// The ids "6", "7", "8" and "11" each set both the visible title and
			// Commonclass.headingString. Any other id, such as "9" from the terms item, leaves the
			// layout's own heading text and keeps the earlier headingString.
			heading_text.setText("About Us");
			Commonclass.headingString="About Us";
		}else if(Commonclass.cms_position.equals("7")){
			heading_text.setText("How To Use");
			Commonclass.headingString="How To Use";
		}
		else if(Commonclass.cms_position.equals("8")){
			heading_text.setText("Faq");
			Commonclass.headingString="FAQ";
		}else if(Commonclass.cms_position.equals("11")){
			heading_text.setText("Privacy Policy");
			Commonclass.headingString="Privacy Policy";
		}
		// Copy of the page id taken after the heading is chosen. onResume writes it back before
		// choosing the heading again.
		page_position=Commonclass.cms_position;
		Typeface customFont =Typeface.createFromAsset(getAssets(), "OpenSans-Light_0.ttf");
		// custom font for navigation heading
		heading_text.setTypeface(customFont);
		Commonclass.addcart_iconnew=(ImageView) findViewById(R.id.addcart_icon);
		addcart_items=(ListView) findViewById(R.id.addcart_items);
		Display display = getWindowManager().getDefaultDisplay(); 
		// Both side panels are 150 px narrower than the display and as tall as it. For example, a
		// display 1080 px wide gives panels 930 px wide.
		int width = display.getWidth()-150; 
		int hight = display.getHeight();

		int header_margintop = c.getResources().getDimensionPixelSize(R.dimen.profilebuttons);

		FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width, hight);
		// The top margin of the profilebuttons dimension pushes each panel below the header, so
		// the header stays visible while a panel is open.
		parms.setMargins(0,header_margintop,0,0);
		// The cart panel is anchored to the end edge, and the menu panel below is anchored to the
		// start edge, so each slides in from its own side.
		parms.gravity=Gravity.END;
		addcart_Relay=(RelativeLayout) findViewById(R.id.addcart_itemsrelay);
		addcart_Relay.setLayoutParams(parms);

		FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(width, hight);
		parms1.setMargins(0,header_margintop,0,0);
		parms1.gravity=Gravity.START;

		layout =(RelativeLayout) findViewById(R.id.layoutToMove);
		layout.setLayoutParams(parms1);

		home_Icon=(ImageView)findViewById(R.id.home_icon);
		home_Icon.setImageResource(R.drawable.icon_home);

		redeem_Icon=(ImageView)findViewById(R.id.redeem_icon);
		redeem_Icon.setImageResource(R.drawable.icon_wallet);

		fav_Icon=(ImageView)findViewById(R.id.fav_icon);
		fav_Icon.setImageResource(R.drawable.start_gray_review);

		//Load all Animations
		final Animation animTranslate=AnimationUtils.loadAnimation(this, R.anim.slide_in);
		// animTranslate and animAlpha open and close the menu panel; animTrans and animAl open and
		// close the cart panel. They are final so the anonymous listeners below can use them.
		final Animation animAlpha=AnimationUtils.loadAnimation(this,R.anim.slide_out);
		final Animation animTrans=AnimationUtils.loadAnimation(this, R.anim.slide_up);
		final Animation animAl=AnimationUtils.loadAnimation(this,R.anim.slide_down);

		// Launching the Review screen
		fav_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(Howtouse_Activity.this,Review_Activity.class);
				startActivity(i);

			}
		});

		// Launching the home screen 
		home_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Howtouse_Activity.this,"Please Wait...", Toast.LENGTH_SHORT).show();
				// The flag is cleared before leaving, so the home screen does not start as if the
				// cart panel were open.
				Commonclass.addcart_iconClick=false;
				Intent i=new Intent(Howtouse_Activity.this,HomePage_Activity.class);
				startActivity(i);
			}
		});

		// Launching the Redeem screen
		redeem_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(Howtouse_Activity.this,PointsWallet_Activity.class);
				startActivity(i);
			}
		});

		// Navigation menu items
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


		naviadapter =new AdapterNavigation(this,navigation_Listitems,navigation_ImageListitems);
		navigationlist.setAdapter(naviadapter);
		navigationlist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Most branches start another screen and then hide the overlay and slide the menu
				// out. Branches 11 and 13 leave the menu open, and branch 3 swaps the menu for the
				// cart panel.
				if(position==0){
					Intent i=new Intent(Howtouse_Activity.this,HomePage_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}else if(position==4){
					Intent i=new Intent(Howtouse_Activity.this,Review_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}else if(position==1){
					Intent i=new Intent(Howtouse_Activity.this,Profile_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}else if(position==2){
					Intent i=new Intent(Howtouse_Activity.this,PointsWallet_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}else if(position==5)
				{
					Intent i=new Intent(Howtouse_Activity.this,Ordered_history_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}
				else if(position==6)
				{
					// Items 6 and 7 set a new page id and cms_name and then start this activity
					// again. The new instance reads both in onCreate and sends cms_name in
					// HowtouseTask.
					Commonclass.cms_position="6";
					Commonclass.cms_name="about-us";

					Commonclass.profile_Linear.setVisibility(View.GONE);

					Intent i=new Intent(Howtouse_Activity.this,Howtouse_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				} 
				else if(position==7)
				{
					Commonclass.cms_position="7";
					Commonclass.cms_name="how-to-use";
					
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i=new Intent(Howtouse_Activity.this, Howtouse_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}
				else if(position==8)
				{
					Commonclass.cms_position="8";
					Commonclass.cms_name="faq";
					Commonclass.profile_Linear.setVisibility(View.GONE);

					Intent i=new Intent(Howtouse_Activity.this, Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}
				else if(position==9)
				{   
					// Terms uses page id "9" and opens Faq_Activity, just as FAQ does. This
					// screen's heading checks have no case for "9".
					Commonclass.cms_position="9";
					Commonclass.cms_name="terms-conditions";

					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i=new Intent(Howtouse_Activity.this, Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}
				else if(position==3){
					// A count of "0" or "" means the cart is empty, so only a toast appears.
					// Otherwise the menu closes and the cart panel slides up, with
					// addcart_iconClick true and open_click false so the menu button and cart icon
					// know which panel is open.
					if(Commonclass.addcart_Count.equals("0")||Commonclass.addcart_Count.equals("")){
						Toast.makeText(Howtouse_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
					}
					else{
						heading_text.setText("Cart");
						Commonclass.addcart_iconClick=true;
						Commonclass.open_click=false;
						Commonclass.profile_Linear.setVisibility(View.VISIBLE);
						addcart_Relay.startAnimation(animTrans);	
						addcart_Relay.setVisibility(View.VISIBLE);	
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}
				}
				else if(position==13)
				{   
					// Log out only after the user confirms in this dialog.
					new AlertDialog.Builder(Howtouse_Activity.this)
					.setMessage("Do you want to logout application?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

							// Clears the session fields in Commonclass, finishes this screen, and
							// starts the login screen in a new task with the old task cleared, so
							// Back cannot return to signed-in screens.
							Commonclass.token = "";
							Intent intent = new Intent(Howtouse_Activity.this, Loginswiping_Fragment.class);
							((Activity) c).finish();
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							Commonclass.token="";
							Commonclass.link_id="";
							Commonclass.first_Name="";
							Commonclass.personPhotoUrl="";
							Commonclass.email="";
							Commonclass.fb_Click=false;
							Commonclass.gplus_Click=false;
							Commonclass.bitmap=null;
							startActivity(intent);

							// The preferences file is wiped after the login screen has been
							// started. clear() removes every stored key, not only the login ones,
							// and commit() writes the change synchronously.
							SharedPreferences sp = getSharedPreferences("your_prefs",Activity.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.clear();
							editor.commit();
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Choosing No just dismisses the dialog and leaves the session as it
							// is.
							return;

						}
					}).show();
				}

				else if(position==10)
				{
					Intent i=new Intent(Howtouse_Activity.this,Notification_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}
				else if(position==11)
				{
					// Opens an external page through whichever app handles a browsable VIEW
					// intent. Unlike the other items, this one leaves the menu open.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri.parse("https://www.facebook.com/SampleStorePage?fref=ts"));
					startActivity(intent);

				}
				else if(position==12)
				{
					// Privacy uses page id "11" and a cms_name with a space in it. It opens
					// PrivacyPolicyActivity, not this screen.
					Commonclass.cms_position="11";
					Commonclass.cms_name="privacy policy";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i=new Intent(Howtouse_Activity.this,PrivacyPolicyActivity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);

				}
			}
		});

		// Details of Footer Function
		total_Text=(TextView) findViewById(R.id.total_text);
		availablepoits_Text=(TextView) findViewById(R.id.available_points_text);
		balancepoints_Text=(TextView) findViewById(R.id.balance_pointstext);
		// The footer values are the Commonclass strings as they stand, drawn twice: with " Pts" in
		// the points footer and with "$" in the promotion footer. For example, addcart_Total "120"
		// shows as "120 Pts" and as "$120".
		total_Text.setText(Commonclass.addcart_Total+" Pts");
		availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
		balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");

		subtotalpoint_text=(TextView) findViewById(R.id.subtotalpoint_text);
		shippingpointtotal_text=(TextView) findViewById(R.id.shippingpointtotal_text);
		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
		shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");

		promotion_bottomdetails=(RelativeLayout) findViewById(R.id.promotion_bottomdetails);

		promotionsubtotalpoint_text=(TextView) findViewById(R.id.promotionsubtotalpoint_text);
		promotionshippingtotal_text=(TextView) findViewById(R.id.promotionshippingtotal_text);
		promotiontotalpoint_text=(TextView) findViewById(R.id.promotiontotalpoint_text);

		bottom_relaydetails=(RelativeLayout) findViewById(R.id.bottomdetails);
		promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
		promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
		promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);

		addcart_AddIconText=(TextView) findViewById(R.id.addcart_addicontext);
		addcart_AddIconText.setText(Commonclass.addcart_Count);

		addcart_iconrelay=(RelativeLayout) findViewById(R.id.addcart_iconrelay);

		// The badge is hidden for "0" and for the two server message strings that can be stored in
		// addcart_Count. An empty string is not in this list, so it shows the badge with no text.
		if(Commonclass.addcart_Count.equals("0")||Commonclass.addcart_Count.equals("No stack")||Commonclass.addcart_Count.equals("Already Redeem")){
			addcart_iconrelay.setVisibility(View.GONE);

		}
		else{
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			addcart_iconrelay.setVisibility(View.VISIBLE);	
		}

		// The adapter receives the shared cart list along with the badge, footer, panel, overlay
		// and heading views, and the current headingString.
		addcart_adapter=new Addcart_Adapter(Howtouse_Activity.this, Commonclass.addcart_Itemlist,addcart_items, addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
		addcart_items.setAdapter(addcart_adapter);

		addcart_items.setOnItemClickListener(new OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// The tapped row's product id is kept as a string in Commonclass.pos and also
				// parsed to an int for the request. Integer.valueOf throws NumberFormatException
				// for a non-numeric id.
				String pos=Commonclass.addcart_Itemlist.get(position).getaddcartproduct_Id();
				productitems_Val=Integer.valueOf(pos);
				Commonclass.pos = pos;
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
				Commonclass.addcart_iconClick=false;
				//Heading set According to position

				if(Commonclass.cms_position.equals("6")){
					heading_text.setText("About Us");
					Commonclass.headingString="About Us";
				}else if(Commonclass.cms_position.equals("7")){
					heading_text.setText("How To Use");
					Commonclass.headingString="How To Use";
				}else if(Commonclass.cms_position.equals("8")){
					heading_text.setText("Faq");
					Commonclass.headingString="FAQ";
				}

				// The cart panel closes before the product request starts. DownloadWebPageTask
				// opens the product screen only when the reply succeeds.
				Commonclass.profile_Linear.setVisibility(View.GONE);
				addcart_Relay.startAnimation(animAl);
				addcart_Relay.setVisibility(View.GONE);		

				DownloadWebPageTask task = new DownloadWebPageTask();
				task.execute();
				

			}
		});

		// Navigation menu click
		menu_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The page heading is chosen again here because opening the cart panel may have
				// changed it to "Cart".
				if(Commonclass.cms_position.equals("6")){
					heading_text.setText("About Us");
					Commonclass.headingString="About Us";
				}else if(Commonclass.cms_position.equals("7")){
					heading_text.setText("How To Use");
					Commonclass.headingString="How To Use";
				}else if(Commonclass.cms_position.equals("8")){
					heading_text.setText("Faq");
					Commonclass.headingString="FAQ";
				}

				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);

				// open_click toggles the menu. Opening it first closes the cart panel if
				// addcart_iconClick says it is up, so only one panel is shown at a time. Closing
				// it hides the overlay too.
				if (!Commonclass.open_click) {
					Commonclass.open_click=true;
					if(Commonclass.addcart_iconClick){
						Commonclass.addcart_iconClick=false;
						addcart_Relay.startAnimation(animAl);
						addcart_Relay.setVisibility(View.GONE);	


					}
					Commonclass.profile_Linear.setVisibility(View.VISIBLE);
					layout.startAnimation(animTranslate);
					layout.setVisibility(View.VISIBLE);

				} else {
					Commonclass.open_click=false;	
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);


				}

			}
		});

		// Add to cart details show ans hide process
		Commonclass.addcart_iconnew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// There are three cases. An empty cart ("0" or "") shows a toast and restores the
				// page heading. A closed panel is opened, closing the menu first if it is open. An
				// open panel is closed.
				if(Commonclass.addcart_Count.equals("0")||Commonclass.addcart_Count.equals(""))
				{ Toast.makeText(Howtouse_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();

				if(Commonclass.cms_position.equals("6")){
					heading_text.setText("About Us");
					Commonclass.headingString="About Us";
				}else if(Commonclass.cms_position.equals("7")){
					heading_text.setText("How To Use");
					Commonclass.headingString="How To Use";
				}else if(Commonclass.cms_position.equals("8")){
					heading_text.setText("Faq");
					Commonclass.headingString="FAQ";
				}

			}else {			
				if (!Commonclass.addcart_iconClick){
					heading_text.setText("Cart");
				Commonclass.addcart_iconnew.setClickable(true);
				Commonclass.addcart_iconClick=true;
				if(Commonclass.open_click){
					Commonclass.open_click=false;

					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				Commonclass.profile_Linear.setVisibility(View.VISIBLE);
				addcart_Relay.startAnimation(animTrans);	
				addcart_Relay.setVisibility(View.VISIBLE);	
				// A promotionStatus of exactly "Yes" shows the dollar footer; any other value
				// shows the points footer.
				if(Commonclass.promotionStatus.equals("Yes"))
				{
					promotion_bottomdetails.setVisibility(View.VISIBLE);
					bottom_relaydetails.setVisibility(View.GONE);
				}
				else{
					promotion_bottomdetails.setVisibility(View.GONE);
					bottom_relaydetails.setVisibility(View.VISIBLE);


				}
			}

			else {
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
				Commonclass.addcart_iconClick=false;

				if(Commonclass.cms_position.equals("6")){
					heading_text.setText("About Us");
					Commonclass.headingString="About Us";
				}else if(Commonclass.cms_position.equals("7")){
					heading_text.setText("How To Use");
					Commonclass.headingString="How To Use";
				}else if(Commonclass.cms_position.equals("8")){
					heading_text.setText("Faq");
					Commonclass.headingString="FAQ";
				}

				Commonclass.profile_Linear.setVisibility(View.GONE);
				addcart_Relay.startAnimation(animAl);
				addcart_Relay.setVisibility(View.GONE);
			}
		}

	}
});


		// Check out button clicked
		checkout_Button=(ImageView) findViewById(R.id.addcart_checkbutton);
		checkout_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh array of every cart row's cart id is built on each checkout tap.
				// ReedeemTask and PromotionPaypalTask send it. An empty cart gives an empty array.
				Commonclass.cartid_List=new JSONArray();
				for(int i=0;i<Commonclass.addcart_Itemlist.size();i++)
				{
					Commonclass.cartid_List.put(Commonclass.addcart_Itemlist.get(i).getcartId());
				}


				Commonclass.product_Idarray = new JSONArray(Commonclass.addcartproduct_Id);

				// A promotion cart goes to the payment screen only if an address is stored;
				// otherwise the address prompt appears. A points cart is redeemed at once by
				// ReedeemTask, which reacts to a missing address in the server reply.
				if(Commonclass.promotionStatus.equals("Yes")){

				if(!Commonclass.address.isEmpty()){
					addcart_Relay.startAnimation(animAl);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					addcart_Relay.setVisibility(View.GONE);	
					Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);

					Intent i=new Intent(Howtouse_Activity.this,PayPal_SampleActivity.class);
					startActivity(i);

				}else{
					// UpdateAddressRelay is assigned further down in onCreate. That is enough,
					// because this listener can only run after onCreate has returned.
					UpdateAddressRelay.setVisibility(View.VISIBLE);
				}
				}else{
					ReedeemTask reedeemtask = new ReedeemTask();
					reedeemtask.execute();

				}
			}
		});

		//common header
		review_bottom_relay=(RelativeLayout) findViewById(R.id.review_bottom_relay);
		review_bottom_text=(TextView) findViewById(R.id.review_bottom_text);
		// The redeem badge is hidden when reedeem_count is "0" or empty; otherwise it shows the
		// count.
		if(Commonclass.reedeem_count.equals("0")||Commonclass.reedeem_count.equals("")){
			review_bottom_relay.setVisibility(View.GONE);
		}else{
			review_bottom_relay.setVisibility(View.VISIBLE);
			review_bottom_text.setText(Commonclass.reedeem_count);
		}

		// search bar with common header
		search_icon=(ImageView) findViewById(R.id.search_icon);
		search_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(Howtouse_Activity.this,Search_Item_class.class);
				startActivity(i);
				// The transition is overridden right after startActivity so the search screen
				// slides in.
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});

		addcart_items.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Asks the enclosing views not to intercept this list's touch events, so the list
				// keeps its own scroll gestures. Returning false lets the list handle the event as
				// usual.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});



		//Update address options
		UpdateAddressRelay=(LinearLayout) findViewById(R.id.UpdateAddressRelay);

		UpdateAddressButton=(Button) findViewById(R.id.UpdateAddressButton);
		CancelButton=(Button) findViewById(R.id.CancelButton);

		UpdateAddressButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the profile screen, where the address can be edited. The prompt stays
				// visible until Cancel is tapped.
				Intent i=new Intent(Howtouse_Activity.this,Profile_Activity.class);
				startActivity(i);
			}
		});
		CancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UpdateAddressRelay.setVisibility(View.GONE);
			}
		});

		// This runs last in onCreate, so the WebView and every other view used by the tasks
		// already exist.
		networkCheck();
	}

	// Checking the network connection
	private void networkCheck() {
		// The page load starts only when an active network reports itself connected. Otherwise a
		// toast appears and the WebView stays empty; onResume does not call this again.
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {

			HowtouseTask task = new HowtouseTask();
			task.execute();


		} else {
			Toast.makeText(this, "No Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {

		// Finishes this instance directly instead of calling the superclass method.
		finish();


	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page id is restored first, because screens opened from here may have overwritten it
		// and the heading checks below read it.
		Commonclass.cms_position=page_position;
		//Heading set According to position

		if(Commonclass.cms_position.equals("6")){
			heading_text.setText("About Us");
			Commonclass.headingString="About Us";
		}else if(Commonclass.cms_position.equals("7")){
			heading_text.setText("How To Use");
			Commonclass.headingString="How To Use";
		}else if(Commonclass.cms_position.equals("8")){
			heading_text.setText("Faq");
			Commonclass.headingString="FAQ";
		}

		// On return from another screen, the cart contents or totals may have changed. With a
		// non-empty list, the adapter is rebuilt and every badge and total is drawn again; with an
		// empty list, the views keep what they showed.
		if(Commonclass.addcart_Itemlist.size()>0){
			addcart_adapter=new Addcart_Adapter(Howtouse_Activity.this, Commonclass.addcart_Itemlist,addcart_items, addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
			addcart_items.setAdapter(addcart_adapter);
			if(!Commonclass.addcart_Count.equals("0")){
				addcart_iconrelay.setVisibility(View.VISIBLE);
				addcart_AddIconText.setText(Commonclass.addcart_Count);
			}else{
				addcart_iconrelay.setVisibility(View.GONE);
			}
			total_Text.setText(Commonclass.addcart_Total+" Pts");
			availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
			balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");

			subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
			shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
			promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
			promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
			promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
		}
		if(Commonclass.paypalClick)
		{
			// The flag is cleared before the task starts, so each setting of paypalClick posts the
			// transaction only once, even if onResume runs again.
			Commonclass.paypalClick=false;
			PromotionPaypalTask paypaltask = new PromotionPaypalTask();
			paypaltask.execute();


		}

	}
	//	Addcart Task
	private class AddcartTask extends AsyncTask<String, Void, String>
	{
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {

			// Non-cancelable, so the user cannot act on the cart while the reload is running.
			cartDialog = new ProgressDialog(Howtouse_Activity.this);
			cartDialog.setMessage("Please Wait...");
			cartDialog.setCancelable(false);
			cartDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// The URL is the view_cart resource with the token appended.
			String link=c.getResources().getString(R.string.view_cart) +Commonclass.token;
			jsonCart= GetJSON.getData(link);

			// The returned string is not read; onPostExecute works from jsonCart.
			return "Success";
		}
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				String status=jsonCart.getString("status");
				if(status.equals("success"))
				{

					// The shared cart list is replaced by the parsed reply. This task never sets
					// addcart_Count, so the checks below use whatever value Commonclass holds at
					// this point; PromotionPaypalTask, for example, stores cart_count just before
					// starting it.
					Commonclass.addcart_Itemlist =ParseJSON.getAddcartProduct(jsonCart.toString());

					if(Commonclass.addcart_Count.equals("0"))
					{

						// An empty cart closes the panel, the overlay and the badge, and clears
						// addcart_iconClick, so the screen shows the page again.
						Animation animAl=AnimationUtils.loadAnimation(Howtouse_Activity.this,R.anim.slide_down);
						addcart_Relay.startAnimation(animAl);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.setVisibility(View.GONE);
						addcart_iconrelay.setVisibility(View.GONE);
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						Commonclass.addcart_iconClick=false;
					}
					else
					{
						addcart_iconrelay.setVisibility(View.VISIBLE);
						addcart_AddIconText.setText(Commonclass.addcart_Count);
					}

					addcart_adapter=new Addcart_Adapter(Howtouse_Activity.this, Commonclass.addcart_Itemlist,addcart_items, addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
					addcart_items.setAdapter(addcart_adapter);
					total_Text.setText(Commonclass.addcart_Total+" Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
					promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
					cartDialog.dismiss();
				}
				else{
					// On a non-success status the server's message is shown, and the badge follows
					// the stored count.
					Toast.makeText(Howtouse_Activity.this, jsonCart.getString("message").toString()	, Toast.LENGTH_SHORT).show();
					if(Commonclass.addcart_Count.equals("0"))
					{
						addcart_iconrelay.setVisibility(View.GONE);
						addcart_AddIconText.setVisibility(View.GONE);
					}
					else
					{
						addcart_iconrelay.setVisibility(View.VISIBLE);
						addcart_AddIconText.setText(Commonclass.addcart_Count);
					}
				}
				cartDialog.dismiss();
			}
			catch(Exception e)
			{
				// Any exception, including a reply without a status field, ends here with a
				// generic toast, and the dialog is dismissed.
				Toast.makeText(Howtouse_Activity.this, "Netconnection Error", Toast.LENGTH_SHORT).show();

				cartDialog.dismiss();	
			}
		}}

	//	Loads product details and opens the item screen


	class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override

		protected void onPreExecute() {
			// Shown until the product reply has been handled on every path.
			mDialog = new ProgressDialog(Howtouse_Activity.this);
			mDialog.setMessage( "Please Wait...");
			mDialog.setCancelable(false);
			mDialog.show();}

		@Override
		protected String doInBackground(String... arg0) {
			
				 // The URL is the category_details resource plus the token and the product id. For
				 // example, id 42 ends the URL with "&product_id=42".
				 json= GetJSON.getData(getResources().getString(R.string.category_details)+Commonclass.token+"&product_id="+productitems_Val);				
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try
			{ 
				String status = json.getString("status");
				// The products array is read before status is checked, so a reply without
				// "products" goes to the JSONException handler even when its status is not
				// success.
				JSONArray array=json.getJSONArray("products");
				// The shared lists are replaced before filling, so sizes, colours and events from
				// an earlier product do not carry over.
				Commonclass.nutritious_Array=new ArrayList<String>();
				Commonclass.size_Name=new ArrayList<String>();
				Commonclass.size_ID=new ArrayList<String>();
				Commonclass.colour_Name=new ArrayList<String>();
				Commonclass.colour_ID=new ArrayList<String>();
				Commonclass.event_Array = new ArrayList<String>();
				Commonclass.event_ID=new ArrayList<String>();
				Commonclass.comments_Array=new JSONArray();	
				Commonclass.event_jsonArray=new JSONArray();

				if(status.equals("success"))
				{
					// Every product writes into the same Commonclass fields. The text fields and
					// the comment and event item lists are replaced for each product, so the last
					// product's values remain, while the size, colour, event and nutritious lists
					// grow across all products.
					for(int i=0;i<array.length();i++){

						Commonclass.comment_ListItems=new ArrayList<Comments_Item>();
						Commonclass.event_val1=new ArrayList<Event_Items>();
						Commonclass.beverageheader_text = array.getJSONObject(i).getString("category_name");
						Commonclass.product_Points = array.getJSONObject(i).getString("product_points");
						Commonclass.title=array.getJSONObject(i).getString("title");
						Commonclass.title_description=array.getJSONObject(i).getString("title_description");
						Commonclass.description=array.getJSONObject(i).getString("description");
						// The thumbnail from the reply is a path that is appended to the url_image
						// resource to form the full image URL.
						Commonclass.image_thumbnail=getResources().getString(R.string.url_image)+array.getJSONObject(i).getString("image_thumbnail");
						Commonclass.details_Rating=array.getJSONObject(i).getString("rating");
						Commonclass.comments_Array=array.getJSONObject(i).getJSONArray("comments");
						Commonclass.event_jsonArray=array.getJSONObject(i).getJSONArray("event");

						for(int k=0;k<Commonclass.comments_Array.length();k++){

							Comments_Item  item=new Comments_Item();
							item.setcomment(Commonclass.comments_Array.getJSONObject(k).getString("comment"));
							item.setcomment_profile_image(Commonclass.comments_Array.getJSONObject(k).getString("profile_image"));
							item.setcomment_firstName(Commonclass.comments_Array.getJSONObject(k).getString("firstName"));
							item.setcomment_createdDate(Commonclass.comments_Array.getJSONObject(k).getString("createdDate"));
							Commonclass.comment_ListItems.add(item);
						}
						for(int s=0;s<Commonclass.event_jsonArray.length();s++){

							Event_Items  item=new Event_Items();
							item.setevent_name(Commonclass.event_jsonArray.getJSONObject(s).getString("event_name"));
							item.setevent_start_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_start_date"));
							item.setevent_end_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_end_date"));
							item.setevent_description(Commonclass.event_jsonArray.getJSONObject(s).getString("event_description"));
							item.setevent_id(Commonclass.event_jsonArray.getJSONObject(s).getString("event_id"));
							item.setevent_redeem(Commonclass.event_jsonArray.getJSONObject(s).getString("redeem"));

							Commonclass.event_val1.add(item);
						}

						JSONArray size_array=array.getJSONObject(i).getJSONArray("size");
						JSONArray colour_array=array.getJSONObject(i).getJSONArray("color");
						JSONArray nutrious_array=array.getJSONObject(i).getJSONArray("nutrious");

						for(int j=0;j<size_array.length();j++)
						{
							Commonclass.size_ID.add(size_array.getJSONObject(j).getString("size_id"));
							Commonclass.size_Name.add(size_array.getJSONObject(j).getString("size_name"));
						}
						for(int j=0;j<colour_array.length();j++){
							Commonclass.colour_ID.add(colour_array.getJSONObject(j).getString("color_id"));
							Commonclass.colour_Name.add(colour_array.getJSONObject(j).getString("color_name"));
						}
						// The same "event" array is read again to fill the parallel name and id
						// lists. Index j of event_Array pairs with index j of event_ID.
						JSONArray event_array=array.getJSONObject(i).getJSONArray("event");
						for(int j=0;j<event_array.length();j++){
							Commonclass.event_Array.add(event_array.getJSONObject(j).getString("event_name"));
							Commonclass.event_ID.add(event_array.getJSONObject(j).getString("event_id"));

						}
						for(int j=0;j<nutrious_array.length();j++){
							Commonclass.nutritious_Array.add(nutrious_array.getJSONObject(j).getString("nutritious"));

						}

					}
					// The product screen opens only on success. Any other status just dismisses
					// the dialog, with no message.
					Intent intent=new Intent(Howtouse_Activity.this,Beverage_items_Activity.class);
					startActivity(intent);
				}
				mDialog.dismiss();
			}
			catch(JSONException e)
			{

				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}}

	public class HowtouseTask extends AsyncTask<String, Void, String>
	{

		//Pre-Execute--start
		protected void onPreExecute() { 

			// Uses the shared loading text and cannot be cancelled, so the screen waits for the
			// page.
			howtouse_Dialog = new ProgressDialog(Howtouse_Activity.this);
			howtouse_Dialog.setMessage(getResources().getString(R.string.text_loading));
			howtouse_Dialog.setCancelable(false);
			howtouse_Dialog.show();



		}
		//Pre-Execute--Ends

		//Do-InBackground-Start
		protected String doInBackground(String... arg0) {    

			// Posts cms_name and the token to the cms endpoint. cms_name is the value set before
			// this screen was created, such as "how-to-use" for id "7".
			jsoncms  = GetJSON.posthowto_use(getResources().getString(R.string.cms),Commonclass.token,Commonclass.cms_name);
			System.out.println("CHECK HOW TO USE"+jsoncms);
			return "Success";
		
		}
		//Post-ExeCute-Start
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);

			try
			{
				String submitStatus = jsoncms.getString("status");

              if(submitStatus.equals("success")){
            	  
            	  JSONArray cms_Array=jsoncms.getJSONArray("content");
            	  
            	  // Each content entry is loaded into the same WebView and replaces the previous
            	  // one, so with several entries only the last description stays visible.
            	  for(int j=0;j<cms_Array.length();j++){
            		  JSONObject obj1 = cms_Array.getJSONObject(j);
 
  					obj1.getString("title");
  					String cms_description=obj1.getString("description");
					// The description is loaded as HTML data in UTF-8 with no base URL, so any
					// relative links in it have no base to resolve against.
					webView.loadDataWithBaseURL(null, cms_description, "text/html", "UTF-8", null);
  				
            	  }
              }else{
            	  // A non-success status shows a toast, and the WebView keeps its earlier content.
            	  Toast.makeText(Howtouse_Activity.this, "failed", Toast.LENGTH_SHORT).show();
              }
				howtouse_Dialog.dismiss();
			}
			catch(JSONException e)
			{


				howtouse_Dialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}

		}

	}
	private class PromotionPaypalTask extends AsyncTask<String, Void, String>
	{
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {

			// Unlike the other dialogs, this one is left cancelable.
			promotionDialog = new ProgressDialog(Howtouse_Activity.this);
			promotionDialog.setMessage("Please Wait ...");			
			promotionDialog.show();						
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Posts the cart ids collected at checkout and the stored cart total to the
			// promotionpaypal_transaction URL with the token appended.
			jsonPromotion = GetJSON.postpromotionpaypal(getResources().getString(R.string.promotionpaypal_transaction)+Commonclass.token,Commonclass.cartid_List,Commonclass.addcart_Total);


			return "Success";
		}
		protected void onPostExecute(String result) 
		{ 
			super.onPostExecute(result);			
			try
			{
				String status = jsonPromotion.getString("status");				
				if(status.equals("success"))
				{
					Toast.makeText(Howtouse_Activity.this, jsonPromotion.getString("message"), Toast.LENGTH_SHORT).show();
					// The new available points, redeem count and cart count are stored before
					// AddcartTask starts, because AddcartTask uses the cart count to decide
					// whether the cart panel stays open.
					Commonclass.addcart_Available_points=jsonPromotion.getString("available_points");
					Commonclass.reedeem_count=jsonPromotion.getString("count_redeem");
					Commonclass.addcart_Count=jsonPromotion.getString("cart_count");
					
					// On success the review badge is shown with the new count, whatever its value.
					review_bottom_relay.setVisibility(View.VISIBLE);
					review_bottom_text.setText(Commonclass.reedeem_count);
					AddcartTask task = new AddcartTask();
					task.execute();

					promotionDialog.dismiss();
				}
				else
				{
					promotionDialog.dismiss();
					Toast.makeText(Howtouse_Activity.this, jsonPromotion.getString("message").toString(), Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception e)
			{
				promotionDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}


		}}
	public class ReedeemTask extends AsyncTask<String, Void, String>
	{
		//Pre-Execute--start
		protected void onPreExecute() { 

			// Reuses mDialog, the same field DownloadWebPageTask uses.
			mDialog = new ProgressDialog(Howtouse_Activity.this);
			mDialog.setMessage(getResources().getString(R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();

		}
		//Pre-Execute--Ends

		//Do-InBackground-Start
		protected String doInBackground(String... arg0) {    

			// Sends the product ids and cart ids collected at checkout, together with the cart
			// total and available points, to the reedeem URL with the token appended.
			jsonreedeem = GetJSON.postreedeem(getResources().getString(R.string.reedeem)+Commonclass.token, Commonclass.product_Idarray,Commonclass.cartid_List,Commonclass.addcart_Total,Commonclass.addcart_Available_points);
			return "Success";
		}
		//Post-ExeCute-Start
		protected void onPostExecute(String result) 
		{ 
			super.onPostExecute(result);

			try
			{
				String status = jsonreedeem.getString("status");

				if(status.equals("success"))
				{
					// The server returns the redeem count, available points, total and balance;
					// these replace the Commonclass values before the footer is redrawn.
					Commonclass.reedeem_count=jsonreedeem.getString("count_redeem");

					Toast.makeText(Howtouse_Activity.this,jsonreedeem.getString("message") , Toast.LENGTH_SHORT).show();
					Commonclass.addcart_Available_points=jsonreedeem.getString("available_points");
					Commonclass.addcart_Total=jsonreedeem.getString("total");
					Commonclass.addcart_Balance_points=jsonreedeem.getString("balance_points");
					total_Text.setText(Commonclass.addcart_Total+" Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
					// Subtotal and shipping are not in this reply, so their fields are drawn again
					// from the values already stored.
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
					promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
					Commonclass.addcart_iconClick=false;
					Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
					// The badge views are looked up again and then shown or hidden by the same "0"
					// or empty rule onCreate uses.
					review_bottom_relay=(RelativeLayout) findViewById(R.id.review_bottom_relay);
					review_bottom_text=(TextView) findViewById(R.id.review_bottom_text);
					if(Commonclass.reedeem_count.equals("0")||Commonclass.reedeem_count.equals("")){
						review_bottom_relay.setVisibility(View.GONE);
					}else{
						review_bottom_relay.setVisibility(View.VISIBLE);
						review_bottom_text.setText(Commonclass.reedeem_count);
					}
					// After a successful redeem, the cart is reloaded from the server, which
					// refreshes the list and the badge.
					AddcartTask task = new AddcartTask();
					task.execute();
				}
				else if(jsonreedeem.getString("message").equals("Please fill your address")){
					UpdateAddressRelay.setVisibility(View.VISIBLE);
				}
				else
				{

					Toast.makeText(Howtouse_Activity.this,jsonreedeem.getString("message") , Toast.LENGTH_SHORT).show();


				}
				// Dismissed on every path that does not throw; the JSONException handler dismisses
				// it as well.
				mDialog.dismiss();
			}
			catch(JSONException e)
			{

				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}

		}

	}

}

/*
 * Shows the products the user has redeemed so they can rate and comment on them, alongside a
 * slide-out navigation menu and a slide-in cart panel that share one translucent overlay. onCreate
 * binds every view and listener and then calls networkCheck, which starts ReviewTask to fill the
 * grid from the review endpoint. GetMethod fills the center popup, the five stars write
 * Commonclass.fav_Count, and the popup's send area runs PostReviewTask, which reloads the grid
 * when it succeeds. Checkout either opens PayPal_SampleActivity when Commonclass.promotionStatus
 * is "Yes" or runs ReedeemTask, and a successful redeem or PayPal result queues AddcartTask and
 * ReviewTask to refresh the cart and the grid. State passes between screens and tasks mostly
 * through static fields of Commonclass rather than through intent extras.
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
import android.graphics.Bitmap;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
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
import com.cylarel.gottaadapter.Review_adapter;
import com.cylarel.item.Comments_Item;
import com.cylarel.item.Event_Items;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Review_Activity extends Activity{

	/**
	 * Each field holds the last response of one task: json for DownloadWebPageTask, jsonreedeem
	 * for ReedeemTask, jsonreview for ReviewTask, jsonpostreview for PostReviewTask, jsonCart for
	 * AddcartTask and jsonPromotion for PromotionPaypalTask. Each one is written in doInBackground
	 * on a worker thread and read in onPostExecute, which AsyncTask always runs on the UI thread
	 * after the background step returns.
	 */
	JSONObject json, jsonreedeem, jsonreview, jsonpostreview,jsonCart,jsonPromotion;
	GridView review_list;
	/**
	 * Product id of the tapped cart row, parsed to an int and appended to the category-details
	 * query by DownloadWebPageTask.
	 */
	int productitems_Val;
	ArrayList<Integer> images_items = new ArrayList<Integer>();
	Review_adapter adapter;
	ImageButton menu_Button;
	ListView navigationlist;
	ListView addcart_items;
	RelativeLayout common_Header;
	TextView heading_text,total_Text,availablepoits_Text,balancepoints_Text,
	subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,
	promotiontotalpoint_text;
	RelativeLayout profile_Linear, addcart_Relay,addcart_iconrelay,bottom_relaydetails,promotion_bottomdetails;
	private RelativeLayout layout;
	AdapterNavigation naviadapter;
	ImageView home_Icon, redeem_Icon, fav_Icon;
	ImageView checkout_Button;
	boolean mTimeout;
	/**
	 * Each task creates its own dialog in onPreExecute and dismisses it in onPostExecute. mDialog
	 * is assigned by both DownloadWebPageTask and ReedeemTask.
	 */
	protected ProgressDialog cartDialog,pDialog, mDialog,rDialog,promotionDialog;
	ArrayList<Integer> navigation_ImageListitems = new ArrayList<Integer>();
	ArrayList<String> navigation_Listitems = new ArrayList<String>();

	Addcart_Adapter addcart_adapter;
	static ImageLoader imageLoader;
	/**
	 * Static so that the static GetMethod can pass it to ImageLoader. It is rebuilt in every
	 * onCreate with memory and disk caching, EXIF orientation handling and RGB_565 bitmaps, which
	 * take two bytes per pixel.
	 */
	static DisplayImageOptions options;
	ImageLoaderConfiguration config;
	Context c;
	TextView addcart_AddIconText;
	ArrayList<String> addcart_item1 = new ArrayList<String>();
	ArrayList<String> addcart_item2 = new ArrayList<String>();
	ArrayList<String> addcart_item3 = new ArrayList<String>();
	
	RelativeLayout review_popup_icon;
	LinearLayout review_center_layout;
	/**
	 * These popup views are static so that the static GetMethod and clearMethod can reach them
	 * without an instance. They are assigned only in onCreate, so calling either method before
	 * then dereferences null.
	 */
	static ImageView review_center_imageicon;
	static ImageView review_fav_icon1;
	static ImageView review_fav_icon2;
	static ImageView review_fav_icon3;
	static ImageView review_fav_icon4;
	static ImageView review_fav_icon5;
	static TextView review_productlist_points_text;
	static TextView review_productlist_text1;
	static ImageView search_icon;
	 RelativeLayout close_review;
	/**
	 * One flag per star, showing whether that star was last toggled on. Each star's listener reads
	 * and flips only its own flag, and star five has no flag at all.
	 */
	boolean fav_icon1 = false,fav_icon2=false,fav_icon3=false,fav_icon4=false,fav_icon5=false;
	 /**
	  * The comment is copied into Commonclass.review_comment_textString just before posting. It is
	  * cleared after a successful post and on every ReviewTask result.
	  */
	 public static EditText review_comment_text;
	 public static LinearLayout review_FavIconLinear;
	 LinearLayout reviewcheckout_linear,reviewwallet_linear,review_transparent_layoutlinear;
	 TextView reviewcheckout_text;
	 Button reviewcheckout_btn,reviewnowwallet_btn,CancelButton,UpdateAddressButton;
	 LinearLayout UpdateAddressRelay;
	 TextView review_bottom_text;
	 RelativeLayout review_bottom_relay;
	 
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be inflated before any findViewById call, because every lookup below
		// searches this content view.
		setContentView(R.layout.review_menu_screen);
		review_list = (GridView) findViewById(R.id.review_items_list);

		c = this;

		// The heading string is later handed to each Addcart_Adapter. open_click and
		// addcart_iconClick are shared static flags, so they are reset here to make both the menu
		// and the cart panel start closed, whatever state another screen left them in.
		Commonclass.headingString="Reviews";
		Commonclass.open_click = false;
		Commonclass.addcart_iconClick = false;
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Clearing the stored comment and rating keeps values typed on an earlier visit from being
		// posted for a different product.
		Commonclass.review_comment_textString="";
		Commonclass.fav_Count="";
		navigationlist = (ListView) findViewById(R.id.listMenu);
		menu_Button = (ImageButton) findViewById(R.id.menuButton);
		// The translucent overlay is stored in Commonclass so that the adapters can show or hide
		// it too. It is visible whenever the menu or the cart panel is open.
		Commonclass.profile_Linear = (RelativeLayout) findViewById(R.id.transperent_layout);

		heading_text = (TextView) findViewById(R.id.heading_text);
		heading_text.setText("Reviews");	
		Typeface customFont = Typeface.createFromAsset(getAssets(),"OpenSans-Light_0.ttf");
		heading_text.setTypeface(customFont);
		Commonclass.addcart_iconnew = (ImageView) findViewById(R.id.addcart_icon);

		addcart_items = (ListView) findViewById(R.id.addcart_items);

		// Both side panels are 150 px narrower than the screen: on a 1080 px wide display each is
		// 930 px wide, leaving a strip of the page visible. The panels use the full display height
		// and a top margin of R.dimen.profilebuttons, so they start below the header.
		// Display.getWidth and getHeight are deprecated, which is why the method suppresses
		// deprecation warnings.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth() - 150;
		int hight = display.getHeight();
		int header_margintop = c.getResources().getDimensionPixelSize(
				R.dimen.profilebuttons);

		FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width,
				hight);
		parms.setMargins(0, header_margintop, 0, 0);
		parms.gravity = Gravity.END;
		addcart_Relay = (RelativeLayout) findViewById(R.id.addcart_itemsrelay);
		addcart_Relay.setLayoutParams(parms);

		FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(width,
				hight);
		parms1.setMargins(0, header_margintop, 0, 0);
		parms1.gravity = Gravity.START;
		layout = (RelativeLayout) findViewById(R.id.layoutToMove);
		layout.setLayoutParams(parms1);

		// slide_in opens the menu and slide_out closes it; slide_up opens the cart panel and
		// slide_down closes it. They are final so the anonymous listeners below can capture them.
		final Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.slide_out);
		final Animation animTrans = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		final Animation animAl = AnimationUtils.loadAnimation(this, R.anim.slide_down);

		home_Icon = (ImageView) findViewById(R.id.home_icon);
		home_Icon.setImageResource(R.drawable.icon_home);
		redeem_Icon = (ImageView) findViewById(R.id.redeem_icon);
		redeem_Icon.setImageResource(R.drawable.icon_wallet);
		fav_Icon = (ImageView) findViewById(R.id.fav_icon);
		// The highlighted star marks Reviews as the current screen in the bottom bar.
		fav_Icon.setImageResource(R.drawable.start_gray_review_hover);

		review_bottom_relay=(RelativeLayout)findViewById(R.id.review_bottom_relay);
		review_bottom_text=(TextView)findViewById(R.id.review_bottom_text);
		home_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This activity is not finished, so Back from the home screen returns here.
				Toast.makeText(Review_Activity.this, "Please Wait...",Toast.LENGTH_SHORT).show();
				Intent i = new Intent(Review_Activity.this,HomePage_Activity.class);
				startActivity(i);

			}
		});

		redeem_Icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Review_Activity.this,PointsWallet_Activity.class);
				startActivity(i);

			}
		});

		// The labels, the icons added next and the position checks in onItemClick all share the
		// same indexes. Inserting a row means updating all three together, or a tap will open the
		// wrong screen.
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

		// Dispatches on the row index. Most branches start a screen, hide the overlay and slide
		// the menu out. Row 4 is this screen, so it only closes the menu. Row 3 opens the cart
		// panel, row 11 opens a web page, and row 13 asks before logging out.
		navigationlist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					Intent i = new Intent(Review_Activity.this,HomePage_Activity.class);
					startActivity(i);

					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} else if (position == 4) {
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Commonclass.open_click = false;

					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} else if (position == 1) {
					Intent i = new Intent(Review_Activity.this, Profile_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} else if (position == 5) {
					Intent i = new Intent(Review_Activity.this, Ordered_history_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} 
				else if (position == 6) {
					// The page key and position are stored in Commonclass before the content
					// screen is started.
					Commonclass.cms_position = "6";
					Commonclass.cms_name = "about-us";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Review_Activity.this, Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				else if (position == 7) {
					Commonclass.cms_position = "7";
					Commonclass.cms_name = "how-to-use";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Review_Activity.this, Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				else if (position == 8) {
					Commonclass.cms_position = "8";
					Commonclass.cms_name = "faq";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Review_Activity.this, Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				else if (position == 9) {
					Commonclass.cms_position = "9";
					Commonclass.cms_name = "terms-conditions";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Review_Activity.this, Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				else if (position == 2) {
					Intent i = new Intent(Review_Activity.this, PointsWallet_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				else if (position == 3) {
					// An empty string and "0" both count as an empty cart, so the panel never
					// opens with nothing in it.
					if (Commonclass.addcart_Count.equals("0")|| Commonclass.addcart_Count.equals(""))
					{
						Toast.makeText(Review_Activity.this,"Please Add Items to Cart", Toast.LENGTH_SHORT).show();

					} else {
						// The menu and the cart share the overlay, so the overlay stays visible
						// here while the menu slides out and the cart slides in.
						heading_text.setText("Cart");
						Commonclass.addcart_iconClick = true;
						Commonclass.open_click = false;

						Commonclass.profile_Linear.setVisibility(View.VISIBLE);
						addcart_Relay.startAnimation(animTrans);
						addcart_Relay.setVisibility(View.VISIBLE);

						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
					}

				}

				else if(position==13)
				{  			new AlertDialog.Builder(Review_Activity.this)
					.setMessage("Do you want to logout application?")
					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0,int arg1) {
							// Logging out clears the token and cached profile fields, then starts
							// the login screen with NEW_TASK and CLEAR_TASK so that the existing
							// back stack is discarded. All stored preferences in "your_prefs" are
							// then wiped; commit writes them synchronously before the handler
							// returns.
							Commonclass.token = "";
							Intent intent = new Intent(Review_Activity.this,Loginswiping_Fragment.class);
							((Activity) c).finish();
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
							Commonclass.token="";
							Commonclass.link_id="";
							Commonclass.first_Name="";
							Commonclass.personPhotoUrl="";
							Commonclass.email="";
							Commonclass.fb_Click=false;
							Commonclass.gplus_Click=false;
							Commonclass.bitmap=null;
							startActivity(intent);
							SharedPreferences sp = getSharedPreferences("your_prefs",Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.clear();
							editor.commit();

						}
					})
					.setNegativeButton("No",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0,int arg1) {

						}
					})
					.show();
				}
				else if (position == 10) {
					Intent i = new Intent(Review_Activity.this,Notification_Activity.class);
					startActivity(i);

					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				else if(position==11)
				{
					// ACTION_VIEW with the BROWSABLE category lets a browser or an app that
					// handles the link open the page. This branch leaves the menu open.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri.parse("https://www.facebook.com/SampleStorePage?fref=ts"));
					startActivity(intent);
				}
				else if (position == 12) {
					Commonclass.cms_position = "11";
					Commonclass.cms_name = "privacy policy";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Review_Activity.this,PrivacyPolicyActivity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}



			}
		});

		// The cart summary is drawn twice from the same Commonclass values: with a " Pts" suffix
		// for the points layout and with a "$" prefix for the promotion layout. Only one of
		// bottomdetails and promotion_bottomdetails is shown, and the cart-icon listener chooses
		// which.
		total_Text = (TextView) findViewById(R.id.total_text);
		availablepoits_Text = (TextView) findViewById(R.id.available_points_text);
		balancepoints_Text = (TextView) findViewById(R.id.balance_pointstext);

		total_Text.setText(Commonclass.addcart_Total+" Pts");
		availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
		balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
		
		subtotalpoint_text=(TextView)findViewById(R.id.subtotalpoint_text);
		shippingpointtotal_text=(TextView)findViewById(R.id.shippingpointtotal_text);
		
		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
		shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
		
		promotion_bottomdetails=(RelativeLayout)findViewById(R.id.promotion_bottomdetails);
		promotionsubtotalpoint_text=(TextView)findViewById(R.id.promotionsubtotalpoint_text);
		promotionshippingtotal_text=(TextView)findViewById(R.id.promotionshippingtotal_text);
		promotiontotalpoint_text=(TextView)findViewById(R.id.promotiontotalpoint_text);
		bottom_relaydetails=(RelativeLayout)findViewById(R.id.bottomdetails);
		
		promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
		promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
		promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);

		addcart_AddIconText = (TextView) findViewById(R.id.addcart_addicontext);
		addcart_AddIconText.setText(Commonclass.addcart_Count);

		addcart_iconrelay = (RelativeLayout) findViewById(R.id.addcart_iconrelay);
		
		// The badge is hidden when the count is "0" or when the last cart message is "No stack" or
		// "Already Redeem". Otherwise it shows the count.
		if (Commonclass.addcart_Count.equals("0")|| Commonclass.addcart_message.equals("No stack")|| Commonclass.addcart_message.equals("Already Redeem")) {
			addcart_iconrelay.setVisibility(View.GONE);
		} else {
			addcart_AddIconText.setText(Commonclass.addcart_Count);
			addcart_iconrelay.setVisibility(View.VISIBLE);
		} 
		
		// The adapter is handed every cart-related view so it can update totals, the badge and the
		// panel itself. The same long constructor call is repeated in onResume and AddcartTask,
		// and the argument order must match in all three places.
		addcart_adapter = new Addcart_Adapter(this,Commonclass.addcart_Itemlist, addcart_items, addcart_AddIconText,total_Text, availablepoits_Text,balancepoints_Text,addcart_iconrelay, addcart_Relay, Commonclass.profile_Linear,
				subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
		addcart_items.setAdapter(addcart_adapter);

		addcart_items.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Integer.valueOf throws NumberFormatException for a non-numeric id, and nothing
				// here catches it. The panel is closed before DownloadWebPageTask starts, so the
				// details screen opens with the cart already hidden.
				String pos=Commonclass.addcart_Itemlist.get(position).getaddcartproduct_Id();
				productitems_Val=Integer.valueOf(pos);
				Commonclass.pos = pos;
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
				Commonclass.addcart_iconClick=false;
				heading_text.setText("Reviews");
				Commonclass.profile_Linear.setVisibility(View.GONE);
				addcart_Relay.startAnimation(animAl);
				addcart_Relay.setVisibility(View.GONE);
				DownloadWebPageTask task = new DownloadWebPageTask();
				task.execute();

			}
		});

		// The button toggles the menu through Commonclass.open_click. Opening it first closes the
		// cart panel if that is showing, so only one side panel is ever open. Both branches reset
		// the heading and the cart icon.
		menu_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				heading_text.setText("Reviews");
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);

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

		// The cart icon toggles the panel through Commonclass.addcart_iconClick. An empty cart
		// shows a toast instead. The first tap darkens the icon, closes the menu if it is open and
		// picks the summary layout. The second tap restores the icon and slides the panel away.
		Commonclass.addcart_iconnew.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				if (Commonclass.addcart_Count.equals("0")|| Commonclass.addcart_Count.equals("")) {
					Toast.makeText(Review_Activity.this,"Please Add Items to Cart", Toast.LENGTH_SHORT).show();
					heading_text.setText("Reviews");
				} else {
					if (!Commonclass.addcart_iconClick) {
						heading_text.setText("Cart");
						Commonclass.addcart_iconnew.setClickable(true);

						Commonclass.addcart_iconClick = true;

						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart_black);
						if (Commonclass.open_click) {
							Commonclass.open_click = false;
							layout.startAnimation(animAlpha);
							layout.setVisibility(View.GONE);
						}

						Commonclass.profile_Linear.setVisibility(View.VISIBLE);
						addcart_Relay.startAnimation(animTrans);
						addcart_Relay.setVisibility(View.VISIBLE);

						// Only the exact string "Yes" selects the dollar summary; any other value,
						// including an empty one, shows the points summary.
						if(Commonclass.promotionStatus.equals("Yes"))
						{
							promotion_bottomdetails.setVisibility(View.VISIBLE);
							bottom_relaydetails.setVisibility(View.GONE);
						}
						else
						{
							promotion_bottomdetails.setVisibility(View.GONE);
							bottom_relaydetails.setVisibility(View.VISIBLE);
						}
					} else {
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						Commonclass.addcart_iconClick = false;
						heading_text.setText("Reviews");
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.startAnimation(animAl);
						addcart_Relay.setVisibility(View.GONE);
					}
				}
			}
		});

		checkout_Button = (ImageView) findViewById(R.id.addcart_checkbutton);	
		checkout_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// cartid_List is rebuilt from the cart id of every cart row in list order, and
				// product_Idarray is built from Commonclass.addcartproduct_Id through JSONArray's
				// Collection constructor. Both arrays are read later: ReedeemTask sends both, and
				// PromotionPaypalTask sends cartid_List.
				Commonclass.cartid_List=new JSONArray();
				for(int i=0;i<Commonclass.addcart_Itemlist.size();i++)
				{
					Commonclass.cartid_List.put(Commonclass.addcart_Itemlist.get(i).getcartId());
				}
				Commonclass.product_Idarray=new JSONArray(Commonclass.addcartproduct_Id);
				if(Commonclass.promotionStatus.equals("Yes"))
				{
					// The promotion path needs a saved address. Without one, the update-address
					// box is shown and no request is sent.
					if(!Commonclass.address.isEmpty())
					{  
						addcart_Relay.startAnimation(animAl);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.setVisibility(View.GONE);	
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						
						// Payment happens on that screen. When this activity resumes with
						// Commonclass.paypalClick set, onResume runs PromotionPaypalTask to record
						// the transaction.
						Intent i = new Intent(Review_Activity.this,PayPal_SampleActivity.class);
						startActivity(i);
					}
					else
					{
						UpdateAddressRelay.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					// The points path sends the order straight to the redeem endpoint.
					ReedeemTask reedeemtask = new ReedeemTask();
					reedeemtask.execute();
				}

			}
		});
		
		review_center_layout=(LinearLayout)findViewById(R.id.review_center);
		review_center_imageicon=(ImageView)findViewById(R.id.review_center_imageicon);
		close_review=(RelativeLayout)findViewById(R.id.close_review_relay);
		review_productlist_points_text=(TextView)findViewById(R.id.review_productlist_points_text);
		review_productlist_text1=(TextView)findViewById(R.id.review_productlist_text1);
		review_comment_text=(EditText)findViewById(R.id.review_comment_text);
		review_popup_icon=(RelativeLayout)findViewById(R.id.review_popup_icon);
		

		// Each star starts gray and its flag false. The lit state is drawn with setImageResource,
		// which paints over this background.
		review_fav_icon1=(ImageView)findViewById(R.id.review_fav_icon1);
		review_fav_icon1.setBackgroundResource(R.drawable.star_gray_big);
		review_fav_icon2=(ImageView)findViewById(R.id.review_fav_icon2);
		review_fav_icon2.setBackgroundResource(R.drawable.star_gray_big);
		review_fav_icon3=(ImageView)findViewById(R.id.review_fav_icon3);
		review_fav_icon3.setBackgroundResource(R.drawable.star_gray_big);
		review_fav_icon4=(ImageView)findViewById(R.id.review_fav_icon4);
		review_fav_icon4.setBackgroundResource(R.drawable.star_gray_big);
		review_fav_icon5=(ImageView)findViewById(R.id.review_fav_icon5);
		review_fav_icon5.setBackgroundResource(R.drawable.star_gray_big);
		
		fav_icon1 = false;fav_icon2 = false;fav_icon3 = false;fav_icon4 = false;fav_icon5 = false;

		// Every star tap stores its own number in fav_Count, whether it lights or clears stars.
		// The first tap on star N lights stars 1 to N. A second tap on the same star grays the
		// stars above it. For example, tapping star 3 twice lights 1 to 3 and then grays 4 and 5,
		// and fav_Count stays "3".
		review_fav_icon1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Commonclass.fav_Count="1";
				if (!fav_icon1) {
					fav_icon1 = true;
					review_fav_icon1.setImageResource(R.drawable.start_gray_review_hover);
				} else {
					fav_icon1 = false;
					review_fav_icon5.setImageResource(R.drawable.start_gray_review);
					review_fav_icon2.setImageResource(R.drawable.start_gray_review);
					review_fav_icon3.setImageResource(R.drawable.start_gray_review);
					review_fav_icon4.setImageResource(R.drawable.start_gray_review);
				}
			}
		});
		
		review_fav_icon2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Commonclass.fav_Count="2";
				if (!fav_icon2) {
					fav_icon2 = true;
					review_fav_icon1.setImageResource(R.drawable.start_gray_review_hover);
					review_fav_icon2.setImageResource(R.drawable.start_gray_review_hover);
				} else {
					fav_icon2 = false;
					review_fav_icon5.setImageResource(R.drawable.start_gray_review);
					review_fav_icon3.setImageResource(R.drawable.start_gray_review);
					review_fav_icon4.setImageResource(R.drawable.start_gray_review);
				}
			}
		});
		
		review_fav_icon3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Commonclass.fav_Count="3";
				if (!fav_icon3) {
					fav_icon3 = true;
					review_fav_icon1.setImageResource(R.drawable.start_gray_review_hover);
					review_fav_icon2.setImageResource(R.drawable.start_gray_review_hover);
					review_fav_icon3.setImageResource(R.drawable.start_gray_review_hover);
				} else {
					fav_icon3 = false;
					review_fav_icon5.setImageResource(R.drawable.start_gray_review);
					review_fav_icon4.setImageResource(R.drawable.start_gray_review);
				}
			}
		});
		
		review_fav_icon4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Commonclass.fav_Count="4";
				if (!fav_icon4) {
					fav_icon4 = true;
					review_fav_icon1.setImageResource(R.drawable.start_gray_review_hover);
					review_fav_icon2.setImageResource(R.drawable.start_gray_review_hover);
					review_fav_icon3.setImageResource(R.drawable.start_gray_review_hover);
					review_fav_icon4.setImageResource(R.drawable.start_gray_review_hover);
				} else {
					fav_icon4 = false;
					review_fav_icon5.setImageResource(R.drawable.start_gray_review);
				}
			}
		});
		
		// Star five has no flag, so every tap lights all five and sets the rating to "5".
		review_fav_icon5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Commonclass.fav_Count="5";
				review_fav_icon1.setImageResource(R.drawable.start_gray_review_hover);
				review_fav_icon2.setImageResource(R.drawable.start_gray_review_hover);
				review_fav_icon3.setImageResource(R.drawable.start_gray_review_hover);
				review_fav_icon4.setImageResource(R.drawable.start_gray_review_hover);
				review_fav_icon5.setImageResource(R.drawable.start_gray_review_hover);
			}
		});
		
		review_popup_icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The comment is copied into Commonclass before the task starts, because
				// PostReviewTask reads it from there on the worker thread.
				Commonclass.review_comment_textString=review_comment_text.getText().toString();
				PostReviewTask task = new PostReviewTask();
				task.execute();
			}
		});
		
		close_review.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// clearMethod grays the star images, but it does not reset the fav_icon flags or
				// fav_Count. GetMethod clears fav_Count the next time the popup is filled.
				clearMethod();
				review_center_layout.setVisibility(View.GONE);
			}
		});
		
		
		review_FavIconLinear=(LinearLayout)findViewById(R.id.reviewitem_linear);
		
		search_icon=(ImageView)findViewById(R.id.search_icon);
		
		search_icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
             Intent i=new Intent(Review_Activity.this,Search_Item_class.class);
             startActivity(i);
             // The slide animations replace the default transition into the search screen.
             overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});

		reviewcheckout_linear=(LinearLayout)findViewById(R.id.reviewcheckout_linear);
		reviewcheckout_btn=(Button)findViewById(R.id.reviewcheckout_btn);
		reviewwallet_linear=(LinearLayout)findViewById(R.id.reviewwallet_linear);
		reviewnowwallet_btn=(Button)findViewById(R.id.reviewnowwallet_btn);
		reviewcheckout_text=(TextView)findViewById(R.id.reviewcheckout_text);
		
		// The review-count banner hides itself after 4 seconds. This button hides it sooner.
		reviewcheckout_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				reviewcheckout_linear.setVisibility(View.GONE);	
			}
		});
		
		reviewnowwallet_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(Review_Activity.this,PointsWallet_Activity.class);
				 startActivity(i);	
				
			}
		});
		
		addcart_items.setOnTouchListener(new OnTouchListener() {
		    @Override
		    @SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
		    // Disallow the touch request for parent scroll on touch of child view
		    v.getParent().requestDisallowInterceptTouchEvent(true);
		    // Returning false leaves the event unconsumed, so the list's own scrolling and row
		    // clicks still run after the parent is told not to intercept.
		    return false;
		    }
		    });
		
		
		// The address box is shown by checkout when the promotion path has no address, and by
		// ReedeemTask when the server replies "Please fill your address". Update opens the profile
		// screen and leaves the box visible; Cancel only hides it.
		UpdateAddressRelay=(LinearLayout)findViewById(R.id.UpdateAddressRelay);
		UpdateAddressButton=(Button)findViewById(R.id.UpdateAddressButton);
		CancelButton=(Button)findViewById(R.id.CancelButton);
		

		UpdateAddressButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(Review_Activity.this,Profile_Activity.class);
				startActivity(i);
				
			}
		});
		
		CancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				UpdateAddressRelay.setVisibility(View.GONE);
			}
		});
		 
		// The network check runs last because ReviewTask's onPostExecute touches many of the views
		// bound above.
		networkCheck();
	}

	/**
	 * ReviewTask starts only when there is an active, connected network. Otherwise a toast is
	 * shown and the grid stays empty until the screen is recreated.
	 */
	private void networkCheck() {

		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {

			ReviewTask task = new ReviewTask();
			task.execute();
		} else {
			Toast.makeText(Review_Activity.this, "No Network Connection", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	/**
	 * finish ends the activity directly, even while the menu or cart panel is open, so Back never
	 * just closes a panel.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}  

	/**
	 * Fetches the full details of one product, copies them into Commonclass fields and lists, and
	 * opens Beverage_items_Activity to show them.
	 */
	class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			mDialog = new ProgressDialog(Review_Activity.this);
			mDialog.setMessage("Please Wait...");
			mDialog.setCancelable(false);
			mDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			// The query is the category_details resource plus the token plus "&product_id=" and
			// the id. The returned "Success" is not used: whether the request worked is judged
			// only from json in onPostExecute.
			json = GetJSON.getData(getResources().getString(R.string.category_details)+ Commonclass.token+"&product_id="+productitems_Val);
			return "Success";

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// status and the products array are both read before the status check, so a reply
				// without "products" goes to the catch branch even when the status is not success.
				String status = json.getString("status");
				JSONArray array = json.getJSONArray("products");
				// These shared lists are recreated on every call, so repeated taps replace the
				// previous product's sizes, colours, events and nutrition entries instead of
				// adding to them.
				Commonclass.nutritious_Array = new ArrayList<String>();
				Commonclass.size_Name = new ArrayList<String>();
				Commonclass.size_ID = new ArrayList<String>();
				Commonclass.colour_Name = new ArrayList<String>();
				Commonclass.colour_ID = new ArrayList<String>();
				Commonclass.event_Array = new ArrayList<String>();
				Commonclass.event_ID = new ArrayList<String>();
				Commonclass.comments_Array=new JSONArray();
				Commonclass.event_jsonArray=new JSONArray();

				if (status.equals("success")) {
					// Within one reply, the scalar fields, the comments list and the event list
					// are overwritten for each product, so only the last product's values remain.
					// The size, colour, event-name and nutrition lists keep growing across
					// products: two products with two sizes each leave four entries in size_ID.
					for (int i = 0; i < array.length(); i++) {
						Commonclass.comment_ListItems =new ArrayList<Comments_Item>();
						Commonclass.event_val1 = new ArrayList<Event_Items>();

						Commonclass.beverageheader_text = array.getJSONObject(i).getString("category_name");

						Commonclass.product_Points = array.getJSONObject(i).getString("product_points");

						Commonclass.title = array.getJSONObject(i).getString("title");
						Commonclass.title_description = array.getJSONObject(i).getString("title_description");
						Commonclass.description = array.getJSONObject(i).getString("description");
						// Thumbnail paths in the reply are relative and are prefixed with the
						// url_image resource.
						Commonclass.image_thumbnail = getResources().getString(R.string.url_image) + array.getJSONObject(i).getString("image_thumbnail");
						Commonclass.details_Rating = array.getJSONObject(i).getString("rating");
						Commonclass.comments_Array = array.getJSONObject(i).getJSONArray("comments");
						Commonclass.event_jsonArray = array.getJSONObject(i).getJSONArray("event");

						for (int k = 0; k < Commonclass.comments_Array.length(); k++) {
							Comments_Item item = new Comments_Item();
							item.setcomment(Commonclass.comments_Array.getJSONObject(k).getString("comment"));
							item.setcomment_profile_image(Commonclass.comments_Array.getJSONObject(k).getString("profile_image"));
							item.setcomment_firstName(Commonclass.comments_Array.getJSONObject(k).getString("firstName"));
							item.setcomment_createdDate(Commonclass.comments_Array.getJSONObject(k).getString("createdDate"));
							Commonclass.comment_ListItems.add(item);
						}

						for (int s = 0; s < Commonclass.event_jsonArray.length(); s++) {
							Event_Items item = new Event_Items();
							item.setevent_name(Commonclass.event_jsonArray.getJSONObject(s).getString("event_name"));
							item.setevent_start_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_start_date"));
							item.setevent_end_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_end_date"));
							item.setevent_description(Commonclass.event_jsonArray.getJSONObject(s).getString("event_description"));
							item.setevent_id(Commonclass.event_jsonArray.getJSONObject(s).getString("event_id"));
							item.setevent_redeem(Commonclass.event_jsonArray.getJSONObject(s).getString("redeem"));
							Commonclass.event_val1.add(item);
							System.out.println("GET EVENT NAME VAL"+ Commonclass.event_val1.get(s).getevent_name());
						}

						// getJSONArray throws if any of "size", "color" or "nutrious" is missing,
						// which sends the whole reply to the catch branch.
						JSONArray size_array = array.getJSONObject(i).getJSONArray("size");
						JSONArray colour_array = array.getJSONObject(i).getJSONArray("color");
						JSONArray nutrious_array = array.getJSONObject(i).getJSONArray("nutrious");

						for (int j = 0; j < size_array.length(); j++) {
							Commonclass.size_ID.add(size_array.getJSONObject(j).getString("size_id"));
							Commonclass.size_Name.add(size_array.getJSONObject(j).getString("size_name"));
						}

						for (int j = 0; j < colour_array.length(); j++) {
							Commonclass.colour_ID.add(colour_array.getJSONObject(j).getString("color_id"));
							Commonclass.colour_Name.add(colour_array.getJSONObject(j).getString("color_name"));
						}

						// The event array is read a second time into two parallel lists, so index
						// j of event_Array and of event_ID describe the same event.
						JSONArray event_array = array.getJSONObject(i).getJSONArray("event");
						for (int j = 0; j < event_array.length(); j++) {
							Commonclass.event_Array.add(event_array.getJSONObject(j).getString("event_name"));
							Commonclass.event_ID.add(event_array.getJSONObject(j).getString("event_id"));
						}

						for (int j = 0; j < nutrious_array.length(); j++) {
							Commonclass.nutritious_Array.add(nutrious_array.getJSONObject(j).getString("nutritious"));
						}

					}
					// The details screen opens only on a "success" status. Any other status just
					// dismisses the dialog with no message.
					Intent intent = new Intent(Review_Activity.this,Beverage_items_Activity.class);
					startActivity(intent);
				}
				mDialog.dismiss();

			} catch (JSONException e) {
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		} 
	}


	/**
	 * Fills the review popup with the product's points, title and image, and clears fav_Count so a
	 * rating chosen for an earlier product is not posted. The image loads only for a non-null,
	 * non-empty path, using url_image plus the path. Resources come from the image view because a
	 * static method has no Context of its own. The loading listeners are empty, and any exception
	 * is caught and ignored.
	 */
	public static void	GetMethod(String points_val,String tiltle_val,String image_val)
	{
		Commonclass.fav_Count="";
		review_productlist_points_text.setText(points_val);
		review_productlist_text1.setText(tiltle_val);
		try {
			if(image_val != null)
			{
				if (!image_val.toString().isEmpty())
				{
					ImageLoader.getInstance().displayImage(review_center_imageicon.getResources().getString(R.string.url_image)+image_val, review_center_imageicon, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						}
					},new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri,View view,int current,int total) {
						}
					});
				}
			} 
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * When the cart is not empty, the cart adapter and every summary text are rebuilt, so changes
	 * made on other screens appear on return. paypalClick is cleared before PromotionPaypalTask
	 * starts, so a later resume does not send the transaction again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		heading_text.setText("Reviews");
		if(Commonclass.addcart_Itemlist.size()>0){
			addcart_adapter = new Addcart_Adapter(this,Commonclass.addcart_Itemlist, addcart_items, addcart_AddIconText,total_Text, availablepoits_Text,balancepoints_Text,addcart_iconrelay, addcart_Relay, Commonclass.profile_Linear,
					subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
			addcart_items.setAdapter(addcart_adapter);
			addcart_AddIconText.setText(Commonclass.addcart_Count);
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
			Commonclass.paypalClick=false;
			System.out.println("CHECK PAYPAL RESUME");
			PromotionPaypalTask paypaltask=new PromotionPaypalTask();
			paypaltask.execute();
		}
	}
	
	
	/**
	 * Static so that it can be called without an instance, as GetMethod is. It grays all five star
	 * images but leaves their backgrounds and flags as they are.
	 */
	public static void clearMethod() {
		review_fav_icon1.setImageResource(R.drawable.start_gray_review);
		review_fav_icon2.setImageResource(R.drawable.start_gray_review);
		review_fav_icon3.setImageResource(R.drawable.start_gray_review);
		review_fav_icon4.setImageResource(R.drawable.start_gray_review);
		review_fav_icon5.setImageResource(R.drawable.start_gray_review);

	}
	
	/**
	 * Posts one review, made of the product id, the star count and the comment, all taken from
	 * Commonclass. If no star was tapped, fav_Count is still "" and is sent as it is.
	 */
	class	PostReviewTask extends AsyncTask<String,Void,String>
	{
		@Override
		protected void onPreExecute() {
			
			
			pDialog=new ProgressDialog(Review_Activity.this);
			pDialog.setMessage(getResources().getString(R.string.text_loading));
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		
		@Override
		protected String doInBackground(String... arg0) {
			// The post_review resource URL is followed by the token. The review values go as
			// separate arguments to GetJSON.postreview.
			jsonpostreview = GetJSON.postreview(getResources().getString(R.string.post_review)+Commonclass.token, Commonclass.review_productId,Commonclass.fav_Count,Commonclass.review_comment_textString);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				if (jsonpostreview.getString("status").equals("success")) 
				{
					Toast.makeText(Review_Activity.this, jsonpostreview.getString("message"), Toast.LENGTH_SHORT).show();
					
					// The reply carries new point totals, so the wallet figures change after a
					// review. Subtotal and shipping are only redrawn with their existing values.
					Commonclass.addcart_Available_points = jsonpostreview.getString("available_points");
					Commonclass.addcart_Total=jsonpostreview.getString("total");
					Commonclass.addcart_Balance_points=jsonpostreview.getString("balance_points");
					total_Text.setText(Commonclass.addcart_Total+" Pts");
					availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
					balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
					
					subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
					shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
					
					promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
					promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
					promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
					
					// On success the popup closes, the rating and comment are cleared, and
					// ReviewTask reloads the grid.
					review_center_layout.setVisibility(View.GONE);
					
					Commonclass.fav_Count="";
					review_comment_text.setText("");
					
					ReviewTask task=new ReviewTask();
					task.execute();
					
					// The wallet banner is shown and then hidden 3000 ms later by a Runnable
					// posted to the banner itself, so it runs on the UI thread.
					reviewwallet_linear.setVisibility(View.VISIBLE);
					final View view=reviewwallet_linear;
						view.postDelayed(new Runnable() {
						public void run() {
							view.setVisibility(View.GONE);
						}
					}, 3000);
					
					pDialog.dismiss();
				} else {
					pDialog.dismiss();
					Toast.makeText(Review_Activity.this,jsonpostreview.getString("message"),Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				pDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends the cart for redemption with points. On success it refreshes the totals and the
	 * pending-review badge, then reloads the cart and the grid.
	 */
	class ReedeemTask extends AsyncTask<String,Void,String>
	{

		@Override
		protected void onPreExecute() {
			
			mDialog=new ProgressDialog(Review_Activity.this);
			mDialog.setMessage(getResources().getString(R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			// The arguments are the product ids and cart ids built by the checkout listener, along
			// with the current total and available points.
			jsonreedeem=GetJSON.postreedeem(getResources().getString(R.string.reedeem)+Commonclass.token,Commonclass.product_Idarray,Commonclass.cartid_List,Commonclass.addcart_Total,Commonclass.addcart_Available_points);
			return "Success";
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (jsonreedeem.getString("status").equals("success")) 
				{
					
						Toast.makeText(Review_Activity.this, jsonreedeem.getString("message"), Toast.LENGTH_SHORT).show();

						Commonclass.reedeem_count = jsonreedeem.getString("count_redeem");
						Commonclass.addcart_Available_points = jsonreedeem.getString("available_points");
						Commonclass.addcart_Total=jsonreedeem.getString("total");
						Commonclass.addcart_Balance_points=jsonreedeem.getString("balance_points");
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						total_Text.setText(Commonclass.addcart_Total+" Pts");
						availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
						balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
						subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
						shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
						
						promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
						promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
						promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
						
						// The bottom badge counts products still to review. "0" or an empty count
						// hides it.
						if ((Commonclass.reedeem_count.equals("0")|| Commonclass.reedeem_count.equals(""))) {
							review_bottom_relay.setVisibility(View.GONE);
						} else {
							review_bottom_relay.setVisibility(View.VISIBLE);
							review_bottom_text.setText(Commonclass.reedeem_count);
						}
						
						// Both tasks are started with execute, which by default runs them one
						// after another on AsyncTask's serial executor, so the cart fetch
						// completes before the review fetch begins.
						AddcartTask task = new AddcartTask();
						task.execute();
						
						ReviewTask task11=new ReviewTask();
						task11.execute();

				}
				else if(jsonreedeem.getString("message").equals("Please fill your address"))
				{
					UpdateAddressRelay.setVisibility(View.VISIBLE);
				}
				else {
					Toast.makeText(Review_Activity.this,jsonreedeem.getString("message"),Toast.LENGTH_SHORT).show();
				}

				// The dialog is dismissed after all three branches, and in the catch branch when
				// the reply cannot be parsed.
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

	/**
	 * Loads the redeemed products shown in the grid and the number still waiting for a review.
	 */
	class ReviewTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			rDialog=new ProgressDialog(Review_Activity.this);
			rDialog.setMessage(getResources().getString(R.string.text_loading));
			rDialog.setCancelable(false);
			rDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			jsonreview = GetJSON.getData(getResources().getString(R.string.view_review) + Commonclass.token);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				// The four lists are parallel: index i in each one describes the same redeemed
				// product. They are recreated before parsing, so each reload replaces the grid
				// contents.
				Commonclass.reviewtitle_Array = new ArrayList<String>();
				Commonclass.reviewtitle_description_Array = new ArrayList<String>();
				Commonclass.reviewImage_Array = new ArrayList<String>();
				Commonclass.review_Id = new ArrayList<String>();
				
				// Any reload, whether at start, after a post or after a redeem, discards a rating
				// or comment that was only partly entered.
				Commonclass.fav_Count="";
				review_comment_text.setText("");
				

				if (jsonreview.getString("status").equals("success")) {
					JSONArray reviewproduct_Array = jsonreview.getJSONArray("redeem_product");

					Commonclass.reedeem_count = jsonreview.getString("count_redeem");

					for (int i = 0; i < reviewproduct_Array.length(); i++) {
						JSONObject obj1 = reviewproduct_Array.getJSONObject(i);

						Commonclass.reviewtitle_Array.add(obj1.getString("title"));
						Commonclass.reviewtitle_description_Array.add(obj1.getString("title_description"));
						Commonclass.reviewImage_Array.add(obj1.getString("image2"));
						Commonclass.review_Id.add(obj1.getString("id"));
					}

					if ((Commonclass.reedeem_count.equals("0")|| Commonclass.reedeem_count.equals(""))) {
						review_bottom_relay.setVisibility(View.GONE);
					} else {
						review_bottom_relay.setVisibility(View.VISIBLE);
						review_bottom_text.setText(Commonclass.reedeem_count);
					}
					
					// The adapter receives the popup views and the overlay so that a tapped grid
					// item can fill and show the review popup.
					adapter = new Review_adapter(Review_Activity.this,Commonclass.reviewtitle_Array,
							Commonclass.reviewtitle_description_Array,Commonclass.reviewImage_Array,
							review_center_layout,review_productlist_points_text,review_productlist_text1,
							review_center_imageicon,Commonclass.profile_Linear);
					
					review_list.setAdapter(adapter);

					// When reviews are pending, a banner such as "You have 2 products to review"
					// appears and hides itself 4000 ms later.
					if ((Commonclass.reedeem_count.equals("0")|| Commonclass.reedeem_count.equals(""))) {
						reviewcheckout_linear.setVisibility(View.GONE);	
						System.out.println("CHECK IF WALLEt");
					}
					else
					{
						System.out.println("CHECK ELSE WALLEt");
						reviewcheckout_text.setText("You have "+Commonclass.reedeem_count+" products to review");
						reviewcheckout_linear.setVisibility(View.VISIBLE);
						final View view=reviewcheckout_linear;
						view.postDelayed(new Runnable() {
							public void run() {
								view.setVisibility(View.GONE);
							}
						}, 4000);
					}
					rDialog.dismiss();

				}  else {
					// On a non-success status the grid keeps its previous adapter and only the
					// server message is shown.
					rDialog.dismiss();
					Toast.makeText(Review_Activity.this,jsonreview.getString("message"),Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				rDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Re-reads the cart from the view_cart endpoint, rebuilds the cart adapter and summary texts,
	 * and closes the panel when the cart has become empty.
	 */
	private class AddcartTask extends AsyncTask<String, Void, String> {
		@SuppressLint("NewApi")
		protected void onPreExecute() {
			cartDialog = new ProgressDialog(Review_Activity.this);
			cartDialog.setMessage("Please Wait...");
			cartDialog.setCancelable(false);
			cartDialog.show();
		}

		protected String doInBackground(String... params) {
			String link = getResources().getString(R.string.view_cart)+ Commonclass.token;
			jsonCart = GetJSON.getData(link);
			return "Success";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				if (jsonCart.getString("status").equals("success")) {
					// addcart_Count is read after parsing, and this task never assigns it itself.
					// PromotionPaypalTask sets it before starting this task.
					Commonclass.addcart_Itemlist = ParseJSON.getAddcartProduct(jsonCart.toString());

 					// A count of "0" slides the panel down, hides the overlay and the badge, and
 					// resets the cart icon and its toggle flag, so the next tap starts from the
 					// closed state.
 					if(Commonclass.addcart_Count.equals("0"))
 					{
 						Animation animAl = AnimationUtils.loadAnimation(Review_Activity.this, R.anim.slide_down);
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
 					
					addcart_adapter = new Addcart_Adapter(Review_Activity.this,
							Commonclass.addcart_Itemlist, addcart_items, addcart_AddIconText, total_Text, availablepoits_Text,balancepoints_Text,
							addcart_iconrelay, addcart_Relay,
							Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,
							heading_text,Commonclass.headingString);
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

				} else {
					// On failure the existing cart list and adapter are kept, and only the badge
					// follows addcart_Count.
					Toast.makeText(Review_Activity.this, jsonCart.getString("message").toString(), Toast.LENGTH_SHORT).show();
				
					if (Commonclass.addcart_Count.equals("0")) {
						addcart_iconrelay.setVisibility(View.GONE);							
						addcart_AddIconText.setVisibility(View.GONE);
					} else {
						addcart_iconrelay.setVisibility(View.VISIBLE);			
						addcart_AddIconText.setText(Commonclass.addcart_Count);
					}

				}
				// This dismiss runs on both branches, which ensures the failure branch, where no
				// earlier dismiss happens, still closes the dialog.
				cartDialog.dismiss();
			} catch (Exception e) {
				// Any exception lands here, including a null response and parse errors.
				Toast.makeText(Review_Activity.this, "Netconnection Error",Toast.LENGTH_SHORT).show();
				cartDialog.dismiss();
			}
		}
	}
	
	/**
	 * Records a completed promotion payment by posting the cart ids and total, then refreshes the
	 * wallet points, the counts, the cart and the grid. Its dialog is not made non-cancelable,
	 * unlike the other tasks' dialogs.
	 */
	private class PromotionPaypalTask extends AsyncTask<String, Void, String> {
		@SuppressLint("NewApi")
		protected void onPreExecute() {
			promotionDialog = new ProgressDialog(Review_Activity.this);
			promotionDialog.setMessage("Please Wait ...");
			promotionDialog.show();
		}

		protected String doInBackground(String... arg0) { 
			jsonPromotion= GetJSON.postpromotionpaypal(getResources().getString(R.string.promotionpaypal_transaction)+Commonclass.token,Commonclass.cartid_List,Commonclass.addcart_Total);
			return "Success";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				if (jsonPromotion.getString("status").equals("success")) 
				{
						Toast.makeText(Review_Activity.this, jsonPromotion.getString("message"), Toast.LENGTH_SHORT).show();
						
						Commonclass.addcart_Available_points = jsonPromotion.getString("available_points");
						Commonclass.reedeem_count = jsonPromotion.getString("count_redeem");
						// The new cart count is stored before AddcartTask runs, because that task
						// decides whether to close the cart panel from addcart_Count.
						Commonclass.addcart_Count=jsonPromotion.getString("cart_count");
						
						// The badge is shown here with whatever count came back. ReviewTask hides
						// it again afterwards if the count is "0" or empty.
						review_bottom_relay.setVisibility(View.VISIBLE);
						review_bottom_text.setText(Commonclass.reedeem_count);
					
						// As after a redeem, the cart is refreshed first and the review grid
						// second, in the order they are queued.
						AddcartTask task = new AddcartTask();
						task.execute();
						
						ReviewTask task11=new ReviewTask();
						task11.execute();
						
						promotionDialog.dismiss();
						
				}else{
					promotionDialog.dismiss();
					Toast.makeText(Review_Activity.this,jsonPromotion.getString("message").toString(),Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				promotionDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
				e.printStackTrace();

			}
		}
	}


}

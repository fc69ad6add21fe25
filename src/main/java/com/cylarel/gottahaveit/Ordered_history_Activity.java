/*
 * Shows the signed-in user's order history in a list, and hosts a slide-in navigation drawer and a
 * slide-in cart panel on the same screen. onCreate wires the views and listeners, then calls
 * networkCheck, which starts OrderedHistoryTask to fetch and show the history. Most state is
 * shared through static fields on Commonclass: open_click and addcart_iconClick record which panel
 * is open, and the addcart_* fields hold cart totals that several tasks rewrite. The cart panel
 * can check out by redeeming points (ReedeemTask), by opening a payment screen, or by opening a
 * product (DownloadWebPageTask). A successful redeem or promotion payment reloads the cart
 * (AddcartTask), which in turn reloads the history.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

/**
 * Fields are reached by the anonymous listeners and the inner AsyncTasks, so each task's response
 * lives in an instance field between doInBackground and onPostExecute rather than being passed as
 * the task result.
 */
public class Ordered_history_Activity extends Activity{
	RelativeLayout addcart_Relay,review_bottom_relay,addcart_iconrelay;
	TextView heading_text,addcart_AddIconText,review_bottom_text;
	/**
	 * Each JSONObject here holds the latest response of one task: jsonCart for AddcartTask,
	 * jsonreedeem for ReedeemTask, jsonPromotion for PromotionPaypalTask; json and jsonorderedTask
	 * below serve DownloadWebPageTask and OrderedHistoryTask.
	 */
	JSONObject jsonCart,jsonreview,jsonpostreview,jsonreedeem,jsonPromotion;
	Button UpdateAddressButton,CancelButton;
	TextView total_Text,availablepoits_Text,balancepoints_Text;
	private RelativeLayout layout;
	boolean mTimeout;
	Review_adapter adapter;
	/**
	 * mDialog is assigned by both ReedeemTask and DownloadWebPageTask, so it refers to whichever
	 * of them last ran onPreExecute.
	 */
	protected ProgressDialog mDialog,rDialog,promotionDialog;
	protected ProgressDialog cartDialog;
	ArrayList<Integer> images_items=new ArrayList<Integer>();
	LinearLayout UpdateAddressRelay;
	Addcart_Adapter addcart_adapter;
	ImageView search_icon;
	/**
	 * Set from the clicked cart row and read by DownloadWebPageTask to build its product_id query.
	 */
	int productitems_Val;
	Ordered_history_adapter ordered_history_adapter;  
	TextView subtotalpoint_text,shippingpointtotal_text,promotionshippingtotal_text,promotionsubtotalpoint_text,promotiontotalpoint_text;
	ListView ordered_historylist;
	RelativeLayout bottom_relaydetails,promotion_bottomdetails;
	protected ProgressDialog pDialog,orderedDialog;
	JSONObject json,jsonorderedTask;
	RelativeLayout common_Header,reviewaddcart_relay;
	ImageButton navigation_Icon;
	GridView review_list;
	TextView profileaddcart_addicontext1;
	@Override
	@SuppressLint("InlinedApi")
       @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
       protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordered_historymenu);
		ordered_historylist=(ListView)findViewById(R.id.ordered_historylist);
		// Kept as a Context so the logout dialog's listener can cast it back to an Activity and
		// finish this screen.
		c=this;
		// Commonclass fields are static and outlive any one screen, so the panel flags and
		// per-screen strings are reset here; without this a panel left open on an earlier screen
		// would make the toggles below start in the wrong state.
		Commonclass.open_click=false;
		Commonclass.addcart_iconClick=false;
		Commonclass.review_comment_textString="";
		Commonclass.fav_Count="";
		// headingString is handed to Addcart_Adapter, which gets this title so it can restore the
		// heading when the cart panel closes.
		Commonclass.headingString="Order History";
		navigationlist=(ListView)findViewById(R.id.listMenu);
		menu_Button=(ImageButton)findViewById(R.id.menuButton);
		Commonclass.profile_Linear=(RelativeLayout) findViewById(R.id.transperent_layout);
		heading_text=(TextView)findViewById(R.id.heading_text);
		heading_text.setText("Order History");
		Typeface customFont = Typeface.createFromAsset(getAssets(), "OpenSans-Light_0.ttf");
		heading_text.setTypeface(customFont);
		Commonclass.addcart_iconnew=(ImageView)findViewById(R.id.addcart_icon);
		addcart_items=(ListView)findViewById(R.id.addcart_items);
		// Both side panels are 150 pixels narrower than the screen and as tall as it; for a
		// display 1080 pixels wide, each panel is 930 pixels wide.
		Display display = getWindowManager().getDefaultDisplay();
		 int width = display.getWidth()-150;
		 int hight=display.getHeight();
		 // The top margin is a dimension resource in pixels, pushing both panels below the header
		 // bar.
		 int header_margintop=c.getResources().getDimensionPixelSize(R.dimen.profilebuttons);
		   FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width,
		     hight);
		   parms.setMargins(0,header_margintop, 0, 0);
		   // The cart panel is pinned to the end edge and the navigation panel to the start edge,
		   // so each slides in from its own side.
		   parms.gravity = Gravity.END;
		   addcart_Relay=(RelativeLayout)findViewById(R.id.addcart_itemsrelay);
		   addcart_Relay.setLayoutParams(parms);
		   FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(width,
			     hight);
		   parms1.setMargins(0,header_margintop, 0, 0);
		   parms1.gravity = Gravity.START;
		   layout = (RelativeLayout) findViewById(R.id.layoutToMove);
		   layout.setLayoutParams(parms1);
		   home_Icon=(ImageView)findViewById(R.id.home_icon);
		   home_Icon.setImageResource(R.drawable.icon_home);
		   redeem_Icon=(ImageView)findViewById(R.id.redeem_icon);
		   redeem_Icon.setImageResource(R.drawable.icon_wallet);
		   fav_Icon=(ImageView)findViewById(R.id.fav_icon);
		   fav_Icon.setImageResource(R.drawable.start_gray_review);
		   // slide_in and slide_out open and close the navigation drawer, and slide_up and
		   // slide_down show and hide the cart panel, as used in the handlers below.
		   final Animation animTranslate = AnimationUtils.loadAnimation( this ,  R.anim.slide_in );
		   final Animation animAlpha = AnimationUtils.loadAnimation( this, R.anim.slide_out );
		   final Animation animTrans = AnimationUtils.loadAnimation( this ,  R.anim.slide_up );
		   final Animation animAl = AnimationUtils.loadAnimation( this, R.anim.slide_down );
		   fav_Icon.setOnClickListener(new View.OnClickListener() {
	   	     @Override
	   	    public void onClick(View v) {
	   	    	 Intent i =new Intent(Ordered_history_Activity.this,Review_Activity.class);
	   	    	 startActivity(i);
	   	    } 
	   	   }); 
		   home_Icon.setOnClickListener(new View.OnClickListener() {
		   	     @Override
		   	    public void onClick(View v) {
		   	    	 Toast.makeText(Ordered_history_Activity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
		   	    	 // Clears the cart-open flag before leaving, so the next screen does not start
		   	    	 // with the cart panel marked open.
		   	    	 Commonclass.addcart_iconClick=false;
		   	    	
		   	    	 Intent i =new Intent(Ordered_history_Activity.this,HomePage_Activity.class);
		   	    	 startActivity(i);
		   	    } 
		   	   }); 
		   redeem_Icon.setOnClickListener(new View.OnClickListener() {
		   	     @Override
		   	    public void onClick(View v) {
		   	    	 Intent i =new Intent(Ordered_history_Activity.this,PointsWallet_Activity.class);
		   	    	 startActivity(i);
		   	    } 
		   	   }); 
		   
		// Navigation Drawer implementation
		   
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
			
			// The icon list must stay parallel to the label list: both hold 14 entries, and the
			// adapter pairs them by index.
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
			naviadapter=new AdapterNavigation(Ordered_history_Activity.this,navigation_Listitems,navigation_ImageListitems);
			 navigationlist.setAdapter( naviadapter);   
			 // Positions follow the order of the label list above, from 0 for Home to 13 for Log
			 // Out; adding or reordering a label means renumbering these branches.
			 navigationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		     @Override
		     public void onItemClick(AdapterView<?> parent, View view,
		       int position, long id) {
		    	 
		    	 // Each navigating branch first hides the dim overlay and slides the drawer out,
		    	 // so that returning here later does not show a half-open drawer.
		    	 if(position==0){
		    		 Commonclass.profile_Linear.setVisibility(View.GONE);
		    		 layout.startAnimation( animAlpha );
		    		 layout.setVisibility(View.GONE);
		    	    	 Intent i =new Intent(Ordered_history_Activity.this,HomePage_Activity.class);
		    	    	 startActivity(i);
		    	 }
		    	 else if(position==4){
		    				Commonclass.profile_Linear.setVisibility(View.GONE);
		             layout.startAnimation( animAlpha );
		             layout.setVisibility(View.GONE);
			    	    	 Intent i =new Intent(Ordered_history_Activity.this,Review_Activity.class);
			    	    	 startActivity(i);
		    	 }
		    	 else if(position==1){
		    		 Commonclass.profile_Linear.setVisibility(View.GONE);
		    		 
		    		 layout.startAnimation( animAlpha );
		    		 layout.setVisibility(View.GONE);
		    	    	 Intent i =new Intent(Ordered_history_Activity.this,Profile_Activity.class);
		    	    	 startActivity(i);
		    	 }
		    	 else if(position==2){
		    				Commonclass.profile_Linear.setVisibility(View.GONE);
		             layout.startAnimation( animAlpha );
		             layout.setVisibility(View.GONE);
			    	    	 Intent i =new Intent(Ordered_history_Activity.this,PointsWallet_Activity.class);
			    	    	 startActivity(i);
		    	 }
		    	 else if(position==5){
		    		 Commonclass.profile_Linear.setVisibility(View.GONE);
		    		 Commonclass.open_click=false;
		             layout.startAnimation( animAlpha );
		             layout.setVisibility(View.GONE);
			    	    	
		    	 }
		    	 else if(position==6){
		    		 // cms_position and cms_name are set before starting the content screen, which
		    		 // can read them from Commonclass to choose its page.
		    		 Commonclass.cms_position="6";
		    		 Commonclass.cms_name="about-us";
		    		 Commonclass.profile_Linear.setVisibility(View.GONE);
		             layout.startAnimation( animAlpha );
		             layout.setVisibility(View.GONE);
		     	    	 Intent i =new Intent(Ordered_history_Activity.this,Howtouse_Activity.class);
		     	    	 startActivity(i);
		    	 } 
		    	 else if(position==7){
		    		 Commonclass.cms_position="7";
		    		 Commonclass.cms_name="how-to-use";
		    		 Commonclass.profile_Linear.setVisibility(View.GONE);
		             layout.startAnimation( animAlpha );
		             layout.setVisibility(View.GONE);
		     	    	 Intent i =new Intent(Ordered_history_Activity.this,Howtouse_Activity.class);
		     	    	 startActivity(i); 
		    	 } 
		    	 else if(position==8){
		    		 Commonclass.cms_position="8";
		    		 Commonclass.cms_name="faq";
		    		  Commonclass.profile_Linear.setVisibility(View.GONE);
		              layout.startAnimation( animAlpha );
		              layout.setVisibility(View.GONE);
		        	    	 Intent i =new Intent( Ordered_history_Activity.this,Faq_Activity.class);
		        	    	 startActivity(i); 
		    	 } 
		    	 else if(position==9){
		    		 Commonclass.cms_position="9";
		    		 Commonclass.cms_name="terms-conditions";
		    		  Commonclass.profile_Linear.setVisibility(View.GONE);
		              layout.startAnimation( animAlpha );
		              layout.setVisibility(View.GONE);
		     	    	 Intent i =new Intent( Ordered_history_Activity.this,Faq_Activity.class);
		     	    	 startActivity(i); 
		    	 }
		    	 else if(position==3){
		    		  if(!Commonclass.addcart_Count.equals("0")&&!Commonclass.addcart_Count.equals("")){
		    		  heading_text.setText("Cart");
		    		  Commonclass.addcart_iconClick=true;
		    		  Commonclass.open_click=false;
		    		  addcart_Relay.startAnimation( animTrans );
		    		  addcart_Relay.setVisibility(View.VISIBLE);
		    		  layout.startAnimation( animAlpha );
		              layout.setVisibility(View.GONE);
		    		  }
		    		  else{
		    			  Toast.makeText(Ordered_history_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
		    		  }
		    	 }
		    	 else if(position==13){
		    		 new AlertDialog.Builder(Ordered_history_Activity.this)
				    	 .setMessage("Do you want to logout application?")
				    	 .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				    	 public void onClick(DialogInterface arg0, int arg1) {
				    		    Commonclass.token="";
				    		 	Intent i =new Intent(Ordered_history_Activity.this,Loginswiping_Fragment.class);
			   					((Activity) c).finish();
			   					// NEW_TASK together with CLEAR_TASK makes the login screen the
			   					// root of a fresh task, so Back from it cannot return to screens
			   					// of the old session.
			   					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				    		    Commonclass.token="";
				    		  Commonclass.link_id="";
			  				  Commonclass.first_Name="";
			  				  Commonclass.personPhotoUrl="";
			  				  Commonclass.email="";
				         	    	 Commonclass.fb_Click=false;
				         	    	 Commonclass.gplus_Click=false;
				         	    	Commonclass.bitmap=null;
				         	    	startActivity(i); 
				         	    // Clearing and committing the private preferences file removes
				         	    // every stored value, so a later start finds no saved session.
				         	    SharedPreferences sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
			   					SharedPreferences.Editor editor = sp.edit();
			   					editor.clear();
			   					editor.commit();
			   					
				    	 	}})
				    	 .setNegativeButton("No", new DialogInterface.OnClickListener() {
				    	 public void onClick(DialogInterface arg0, int arg1) {
				    	 
				    	 }
				    	 }).show();
		    	 }
		    	 else if(position==10){
		    		 Commonclass.profile_Linear.setVisibility(View.GONE);
		             layout.startAnimation( animAlpha );
		             layout.setVisibility(View.GONE);
			    	    	 Intent i =new Intent(Ordered_history_Activity.this,Notification_Activity.class);
			    	    	 startActivity(i);
		    	 }
		    	 else if(position==11){
		    		 Intent intent = new Intent();
		    		 intent.setAction(Intent.ACTION_VIEW);
		    		 intent.addCategory(Intent.CATEGORY_BROWSABLE);
		    		 intent.setData(Uri.parse("https://www.facebook.com/ExampleStorePage?fref=ts"));
		    		startActivity(intent);
		    	 }
		    	 else if(position==12){
		    		 Commonclass.cms_position="11";
		    		 Commonclass.cms_name="privacy policy";
		    		 Commonclass.profile_Linear.setVisibility(View.GONE);
		    	    	 Intent i =new Intent(Ordered_history_Activity.this,PrivacyPolicyActivity.class);
		    	    	 startActivity(i); 
		    		 layout.startAnimation( animAlpha );
		    		 
		    			layout.setVisibility(View.GONE);
		    	 }
		    	}
		       }); 

		  // Navigation Drawer implementation end
			 
		    	 
		    	// Displaying Add Cart Data
		    	    
		    	    total_Text=(TextView)findViewById(R.id.total_text);
				   // The cart totals come from Commonclass as the last cart or redeem response
				   // left them, so this screen opens with the figures already loaded elsewhere.
				   availablepoits_Text=(TextView)findViewById(R.id.available_points_text);
				   balancepoints_Text=(TextView)findViewById(R.id.balance_pointstext);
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
		    	   bottom_relaydetails=(RelativeLayout)findViewById(R.id.bottomdetails);;
		    	   // The promotion panel shows the same subtotal, shipping and total values with a
		    	   // "$" prefix instead of a " Pts" suffix; the cart icon handler picks which
		    	   // panel is visible.
		    	   promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
		    	   promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
		    	   promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
		    	   addcart_AddIconText=(TextView)findViewById(R.id.addcart_addicontext);
		    	   addcart_AddIconText.setText(Commonclass.addcart_Count);
		    	   addcart_iconrelay=(RelativeLayout)findViewById(R.id.addcart_iconrelay);
		    	   // Besides "0", the count may hold the status words "No stack" or "Already
		    	   // Redeem"; in all three cases the badge is hidden instead of showing that text.
		    	   if(Commonclass.addcart_Count.equals("0")||Commonclass.addcart_Count.equals("No stack")||Commonclass.addcart_Count.equals("Already Redeem")){
		    		   addcart_iconrelay.setVisibility(View.GONE);
		    	   }
		    	   else{
		    		   addcart_AddIconText.setText(Commonclass.addcart_Count);
		    		   addcart_iconrelay.setVisibility(View.VISIBLE);
		    	   }
		    	   // The adapter is given the totals, badge and panel views, so it can update them
		    	   // itself when rows change; the same long argument list is repeated in onResume
		    	   // and AddcartTask and must be kept in step.
		    	   addcart_adapter=new Addcart_Adapter(Ordered_history_Activity.this,Commonclass.addcart_Itemlist,addcart_items,addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
		    	   addcart_items.setAdapter(addcart_adapter);
		    	   addcart_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				        @Override
				        public void onItemClick(AdapterView<?> parent, View view,
				          int position, long id) {
				        	
				        	 // The row's product id is a string and Integer.valueOf needs it to be
				        	 // a plain decimal integer, else a NumberFormatException ends the
				        	 // click; for "42" the detail request uses product_id=42.
				        	 String pos=Commonclass.addcart_Itemlist.get(position).getaddcartproduct_Id();
		             		 productitems_Val=Integer.valueOf(pos);
		             		 Commonclass.pos = pos;
				        	 Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
							 Commonclass.addcart_iconClick=false;
					    	 heading_text.setText("Order History");
					    	 Commonclass.profile_Linear.setVisibility(View.GONE);
					    	 // The cart panel slides down and its flag is cleared before the
					    	 // product loads, so the detail screen does not open over an open
					    	 // cart.
					    	 addcart_Relay.startAnimation( animAl );
					    	 addcart_Relay.setVisibility(View.GONE);
					    DownloadWebPageTask task = new DownloadWebPageTask();
					    	 task.execute();
				   }
				  }); 
		 // The menu button toggles the drawer through open_click; opening it also closes the cart
		 // panel if addcart_iconClick is set, so at most one panel is open at a time.
		 menu_Button.setOnClickListener(new View.OnClickListener() {
		    	
             @Override
             public void onClick(View v) {
            	 heading_text.setText( "Order History" );
      	    	 Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
            	 if (!Commonclass.open_click) {
            		 Commonclass.open_click = true;
            		 if(Commonclass.addcart_iconClick){
            			 Commonclass.addcart_iconClick=false;
            			 addcart_Relay.startAnimation( animAl );
                		 addcart_Relay.setVisibility(View.GONE);
            		 }
            		 Commonclass.profile_Linear.setVisibility(View.VISIBLE);
            		 layout.startAnimation( animTranslate );
                     layout.setVisibility(View.VISIBLE);
                    } else {
                    	 Commonclass.open_click = false;
                    	 Commonclass.profile_Linear.setVisibility(View.GONE);
                    	 layout.startAnimation( animAlpha );
                       layout.setVisibility(View.GONE);
                    }
             }

     });
		 // The cart icon toggles the cart panel through addcart_iconClick, but only while the cart
		 // count is neither "0" nor empty; otherwise it shows a toast and the panel stays shut.
		 Commonclass.addcart_iconnew.setOnClickListener(new View.OnClickListener() {
		    	
             @Override
             public void onClick(View v) {
            	 if(!Commonclass.addcart_Count.equals("0")&&!Commonclass.addcart_Count.equals("")){
            	 if(!Commonclass.addcart_iconClick){
            		 heading_text.setText("Cart");
            		 Commonclass.addcart_iconnew.setClickable(true);
            		 Commonclass.addcart_iconClick=true;
            		 Commonclass.addcart_iconnew.setImageResource(R.drawable.cart_black);
            		 // If the drawer is open it is closed first, keeping the two panels apart.
            		 if(Commonclass.open_click){
            			 Commonclass.open_click = false;
            			 layout.startAnimation( animAlpha );
                       layout.setVisibility(View.GONE);
            		 }
            		 Commonclass.profile_Linear.setVisibility(View.VISIBLE);
            		 addcart_Relay.startAnimation( animTrans );
            		 addcart_Relay.setVisibility(View.VISIBLE);
            		 // promotionStatus "Yes" switches the footer to the "$" promotion figures; any
            		 // other value shows the points footer.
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
            		 Commonclass.addcart_iconClick=false;
            		 heading_text.setText("Order History");
            		 Commonclass.profile_Linear.setVisibility(View.GONE);
            		 addcart_Relay.startAnimation( animAl );
            		 addcart_Relay.setVisibility(View.GONE);
            	 }
            	 }
            	 else{
            		 Toast.makeText(Ordered_history_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
            		 heading_text.setText("Order History");
            	 }
             }

     });
		  
		 checkout_Button=(ImageView)findViewById(R.id.addcart_checkbutton);
		
	    	 checkout_Button.setOnClickListener(new View.OnClickListener() {
	   	    	
	             @Override
	             public void onClick(View v) {	
	            	 // The cart id list is rebuilt from scratch on every checkout in the same
	            	 // order as the cart rows, so ids from an earlier checkout are never carried
	            	 // over.
	            	 Commonclass.cartid_List=new JSONArray();
	       		    for(int i=0;i<Commonclass.addcart_Itemlist.size();i++){
	       		    	Commonclass.cartid_List.put(Commonclass.addcart_Itemlist.get(i).getcartId());
	       		    }
	       		
	       		    // product_Idarray and cartid_List are left in Commonclass, where ReedeemTask
	       		    // reads them and PromotionPaypalTask reads cartid_List.
	       		    Commonclass.product_Idarray=new JSONArray(Commonclass.addcartproduct_Id);
	            	 // In promotion mode checkout needs a saved address: with one, the cart closes
	            	 // and the payment screen starts; with an empty address, the update-address
	            	 // prompt is shown instead.
	            	 if(Commonclass.promotionStatus.equals("Yes")){
	            		 if(!Commonclass.address.isEmpty()){
	            		 addcart_Relay.startAnimation( animAl );
		            		 Commonclass.profile_Linear.setVisibility(View.GONE);
		            		 addcart_Relay.setVisibility(View.GONE);
		            		 Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
	            		 Intent i =new Intent(Ordered_history_Activity.this,PayPal_SampleActivity.class); 
		                 startActivity(i);
	            		 }
	            		 else{
	            			 UpdateAddressRelay.setVisibility(View.VISIBLE);
	            		 }
	            			 }
	            	 else{
	            		 System.out.println("CHECK HISTORY ELSE");
	            	 // Outside promotion mode checkout redeems points on the server straight away.
	            	 ReedeemTask reedeemtask = new ReedeemTask();
	            	 reedeemtask.execute();
	            	 }
	            	 
	             }

     });
	    	 review_bottom_relay=(RelativeLayout)findViewById(R.id.review_bottom_relay);
	    	 review_bottom_text=(TextView)findViewById(R.id.review_bottom_text);
	    	 // The review badge shows the redeem count and is hidden when the count is "0" or
	    	 // empty.
	    	 if(Commonclass.reedeem_count.equals("0")||Commonclass.reedeem_count.equals("")){
	    		 review_bottom_relay.setVisibility(View.GONE);
	    	 }
	    	 else{
	    		 review_bottom_relay.setVisibility(View.VISIBLE);
	    		 review_bottom_text.setText(Commonclass.reedeem_count);
	    	 }
    	   search_icon=(ImageView)findViewById(R.id.search_icon);
    	   search_icon.setOnClickListener(new View.OnClickListener() {
      	     @Override
      	    public void onClick(View v) {
      	    	 Intent i =new Intent(Ordered_history_Activity.this,Search_Item_class.class);
      	    	 startActivity(i); 
      	    	overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
      	    } 
      	   }); 
    	   
       	 // Keep the parent from stealing touch events so the cart list can scroll
       	 addcart_items.setOnTouchListener(new View.OnTouchListener() {
             @SuppressLint("ClickableViewAccessibility")
             @Override
             public boolean onTouch(View v, MotionEvent event) {
             
                     v.getParent().requestDisallowInterceptTouchEvent(true);
             return false;
             }
         });
       	// This prompt starts hidden and is shown when checkout finds no address; Update opens the
       	// profile screen, and Cancel only hides the prompt.
       	UpdateAddressRelay=(LinearLayout)findViewById(R.id.UpdateAddressRelay);
       	UpdateAddressButton=(Button)findViewById(R.id.UpdateAddressButton);
       	CancelButton=(Button)findViewById(R.id.CancelButton);
       	
       	UpdateAddressButton.setOnClickListener(new View.OnClickListener() {
     	     @Override
     	    public void onClick(View v) {
     	    	 Intent i =new Intent(Ordered_history_Activity.this,Profile_Activity.class);
     	    	 startActivity(i);
     	    } 
     	   }); 
       	CancelButton.setOnClickListener(new View.OnClickListener() {
    	     @Override
    	    public void onClick(View v) {
    	    	UpdateAddressRelay.setVisibility(View.GONE);
    	    } 
    	   }); 
    	   // The history is fetched last, after every view it touches has been found.
    	   networkCheck();  
		}
   
   /**
    * The history request starts only when there is an active connected network; otherwise a toast
    * is shown and the list stays empty.
    */
   private void networkCheck() {
       ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
   if (networkInfo != null && networkInfo.isConnected()) {
	   OrderedHistoryTask task = new OrderedHistoryTask();
           task.execute();
   	}
       else {
               Toast.makeText(Ordered_history_Activity.this, "No Network Connection", Toast.LENGTH_SHORT).show();;
       }
   }
	    	
	
	    	
	           

		

	ImageButton menu_Button;
	 Context c;
	 ImageView redeem_Icon,fav_Icon,home_Icon,checkout_Button;
	 ListView navigationlist,addcart_items;
		 
	     AdapterNavigation naviadapter;
	     ArrayList<Integer> navigation_ImageListitems=new ArrayList<Integer>();
	     ArrayList<String> navigation_Listitems=new ArrayList<String>(); // Navigation
	     ArrayList<String> addcart_item1=new ArrayList<String>(); // For AddCart Items
	     ArrayList<String> addcart_item2=new ArrayList<String>(); // For AddCart Items
	     ArrayList<String> addcart_item3=new ArrayList<String>(); // For AddCart Items
	     
		@Override
		public void onBackPressed() {
			// Back closes this screen directly, whether or not a side panel is open.
			finish();
		}

		
		@Override
		protected void onResume() {
			// Runs on first start and on each return, so cart changes made on other screens show
			// up here.
			super.onResume();
			
				heading_text.setText("Order History");
				// The cart adapter and totals are rebuilt only when the cart holds items; with an
				// empty list the views keep their earlier values.
				if(Commonclass.addcart_Itemlist.size()>0){
				addcart_adapter=new Addcart_Adapter(Ordered_history_Activity.this,Commonclass.addcart_Itemlist,addcart_items,addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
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
				// paypalClick is cleared before the task starts, so the promotion payment is
				// recorded once even if the screen resumes again.
				if(Commonclass.paypalClick){
					Commonclass.paypalClick=false;
					PromotionPaypalTask paypaltask=new PromotionPaypalTask();
					paypaltask.execute();
					
				}
			}

		@Override
		protected void onPause() {
			super.onPause();
		}
	 /**
	  * Redeems the cart for points: it posts product ids, cart ids, the total and the available
	  * points, then on success refreshes the totals and the redeem badge and reloads the cart.
	  */
	 public class ReedeemTask extends AsyncTask<String, Void, String>{
			@Override
			protected void onPreExecute() {
				mDialog= new ProgressDialog(Ordered_history_Activity.this);
				mDialog.setMessage(getResources().getString(R.string.text_loading));
				mDialog.setCancelable(false);
				mDialog.show();
			 }
	     			@Override
	     			protected String doInBackground(String... arg0) {
	     				
	     				// The endpoint comes from a string resource with the session token
	     				// appended directly to it.
	     				String link=getResources().getString(R.string.reedeem)+Commonclass.token;
	     	        	jsonreedeem  = GetJSON.postreedeem(link,Commonclass.product_Idarray,Commonclass.cartid_List,Commonclass.addcart_Total,Commonclass.addcart_Available_points);
	     				return "Success";
	     			}
	     			

	     			@Override
	     			protected void onPostExecute(String result) {

	     				super.onPostExecute(result);
	     				try
	     				{
	     					// On success the response supplies the new redeem count, message,
	     					// available points, total and balance points, which replace the
	     					// Commonclass values before the views are refreshed.
	     					if(jsonreedeem.getString("status").equals("success"))
	     					{
	     						Commonclass.reedeem_count= jsonreedeem.getString("count_redeem");
	     						 Toast.makeText(Ordered_history_Activity.this, jsonreedeem.getString("message"), Toast.LENGTH_SHORT).show();	
	     						 Commonclass.addcart_Available_points=jsonreedeem.getString("available_points");
	     						 Commonclass.addcart_Total=jsonreedeem.getString("total");
	     						 Commonclass.addcart_Balance_points=jsonreedeem.getString("balance_points");
	     						 
	     						 total_Text.setText(Commonclass.addcart_Total+" Pts");
	     	 			    	   availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
	     	 			    	   balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
	     	 			    	   subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
	     	 			    	   shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
	     	 			    	   promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
	     	 			    	   promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
	     	 			    	   promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
	     	 			    	  // The cart icon is reset to its closed image and its flag
	     	 			    	  // cleared, since the cart is about to be reloaded.
	     	 			    	  Commonclass.addcart_iconClick=false;
		    	   	    		  Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
		    	   	      		 	review_bottom_relay=(RelativeLayout)findViewById(R.id.review_bottom_relay);
		       	   				review_bottom_text=(TextView)findViewById(R.id.review_bottom_text);
		       	   				if(Commonclass.reedeem_count.equals("0")||Commonclass.reedeem_count.equals("")){
			    	   					review_bottom_relay.setVisibility(View.GONE);
			    	   				}
			    	   				else{
			    	   					review_bottom_relay.setVisibility(View.VISIBLE);
			    	   					review_bottom_text.setText(Commonclass.reedeem_count);
			    	   				}
		       	   				// Reloading the cart after a redeem also reloads the order
		       	   				// history, because AddcartTask calls networkCheck when it
		       	   				// succeeds.
		       	   				AddcartTask task =new AddcartTask();
				    	   	   	task.execute();
	     					}
	     					else
	     					{
	     						String message= jsonreedeem.getString("message");
	     						// The server's message text decides the branch: only the exact
	     						// string "Please fill your address" opens the address prompt, and
	     						// any other failure shows its message as a toast.
	     						if(message.equals("Please fill your address"))
	     						{
	     							UpdateAddressRelay.setVisibility(View.VISIBLE);
	     						}
	     						else{
	     							Toast.makeText(Ordered_history_Activity.this,jsonreedeem.getString("message"), Toast.LENGTH_SHORT).show();
	     						}
	     					}

	     			       	mDialog.dismiss();
	     				}catch (JSONException e) {
	     					// A missing key in the response throws JSONException, which lands here
	     					// and still dismisses the dialog.
	     					mDialog.dismiss();
	     					Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
	     					e.printStackTrace();

	     				}



	     		}
	 }
	 /**
	  * Loads one product's details, copies them into static Commonclass fields, and then opens the
	  * product screen, which reads those fields.
	  */
	 class DownloadWebPageTask extends AsyncTask<String, Void, String> {

			@Override
			protected void onPreExecute() {
				mDialog= new ProgressDialog(Ordered_history_Activity.this);
				mDialog.setMessage("Please Wait...");
				mDialog.setCancelable(false);
				mDialog.show();
			}

			@Override
			protected String doInBackground(String... arg0) {

			    // The product id is added as a query parameter after the token.
			    json=GetJSON.getData(getResources().getString(R.string.category_details)+Commonclass.token+"&product_id="+productitems_Val);
								
				return "Success";
			}

			@Override

			protected void onPostExecute(String result) {

				super.onPostExecute(result);
				try
				{
					// status and products are read before the status check, so a response missing
					// either key ends in the JSONException handler even when it is a failure.
					String status = json.getString("status");

					JSONArray array = json.getJSONArray("products");

					// All lists are replaced before parsing, so details left from an earlier
					// product never mix with the new ones.
					Commonclass.nutritious_Array=new ArrayList<String>();
					Commonclass.size_Name=new ArrayList<String>();
					Commonclass.size_ID=new ArrayList<String>();
					Commonclass.colour_Name=new ArrayList<String>();
					Commonclass.colour_ID=new ArrayList<String>();
					Commonclass.event_Array = new ArrayList<String>();
					Commonclass.event_ID=new ArrayList<String>();
					Commonclass.comments_Array=new JSONArray();
					Commonclass.event_jsonArray=new JSONArray();
					if (status.equals("success"))
					{
						// For each product the single-value fields are overwritten and the comment
						// and event item lists are recreated, so with several products only the
						// last one's remain; the size, colour, event and nutrition lists are built
						// before the loop and gather entries from every product.
						for (int i = 0; i < array.length();i++) {
							Commonclass.comment_ListItems=new ArrayList<Comments_Item>();
							Commonclass.event_val1 =new ArrayList<Event_Items>();
							Commonclass.beverageheader_text = array.getJSONObject(i).getString("category_name");
							Commonclass.product_Points = array.getJSONObject(i).getString("product_points");
							Commonclass.title=array.getJSONObject(i).getString("title");
							Commonclass.title_description=array.getJSONObject(i).getString("title_description");
							Commonclass.description=array.getJSONObject(i).getString("description");
							// The response gives only a file name, which is prefixed with the
							// url_image setting to form the full image address.
							Commonclass.image_thumbnail=getResources().getString(R.string.url_image)+array.getJSONObject(i).getString("image_thumbnail");
							Commonclass.details_Rating=array.getJSONObject(i).getString("rating");
							Commonclass.comments_Array = array.getJSONObject(i).getJSONArray("comments");
							Commonclass.event_jsonArray=array.getJSONObject(i).getJSONArray("event");
							// Each comment object must carry comment, profile_image, firstName and
							// createdDate, since getString throws on any missing key.
							for(int k=0;k<Commonclass.comments_Array.length();k++){
								Comments_Item item=new Comments_Item();
								item.setcomment(Commonclass.comments_Array.getJSONObject(k).getString("comment"));
								item.setcomment_profile_image(Commonclass.comments_Array.getJSONObject(k).getString("profile_image"));
								item.setcomment_firstName(Commonclass.comments_Array.getJSONObject(k).getString("firstName"));
								item.setcomment_createdDate(Commonclass.comments_Array.getJSONObject(k).getString("createdDate"));
								Commonclass.comment_ListItems.add(item);
							}
							// Every event needs all six keys read here, including redeem, for the
							// parse to succeed.
							for(int s=0;s<Commonclass.event_jsonArray.length();s++){
								Event_Items item=new Event_Items();
								item.setevent_name(Commonclass.event_jsonArray.getJSONObject(s).getString("event_name"));
								item.setevent_start_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_start_date"));
								item.setevent_end_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_end_date"));
								item.setevent_description(Commonclass.event_jsonArray.getJSONObject(s).getString("event_description"));
								item.setevent_id(Commonclass.event_jsonArray.getJSONObject(s).getString("event_id"));
								item.setevent_redeem(Commonclass.event_jsonArray.getJSONObject(s).getString("redeem"));
								Commonclass.event_val1.add(item);
								System.out.println("GET EVENT NAME VAL"+Commonclass.event_val1.get(s).getevent_name());
							}
							// size, color and nutrious must each be present as arrays, even if
							// empty, or getJSONArray throws.
							JSONArray size_array = array.getJSONObject(i).getJSONArray("size");
							JSONArray colour_array = array.getJSONObject(i).getJSONArray("color");
							JSONArray nutrious_array = array.getJSONObject(i).getJSONArray("nutrious");
							// The id and name lists are filled in step, so index j refers to the
							// same size in both; the colour lists keep the same pairing.
							for(int j=0;j<size_array.length();j++){
								Commonclass.size_ID.add(size_array.getJSONObject(j).getString("size_id"));
								Commonclass.size_Name.add(size_array.getJSONObject(j).getString("size_name"));

							}

							for(int j=0;j<colour_array.length();j++){
								Commonclass.colour_ID.add(colour_array.getJSONObject(j).getString("color_id"));
								Commonclass.colour_Name.add(colour_array.getJSONObject(j).getString("color_name"));

							}
							
							// The event array read a second time feeds the parallel name and id
							// lists, kept apart from the Event_Items objects above.
							JSONArray event_array=array.getJSONObject(i).getJSONArray("event");
							for(int j=0;j<event_array.length();j++){
								Commonclass.event_Array.add(event_array.getJSONObject(j).getString("event_name"));
								Commonclass.event_ID.add(event_array.getJSONObject(j).getString("event_id"));

							}

							for(int j=0;j<nutrious_array.length();j++){

								Commonclass.nutritious_Array.add(nutrious_array.getJSONObject(j).getString("nutritious"));
							}

						}

						// The product screen starts only on success and after every field is
						// filled; on failure only the dialog is dismissed.
						Intent intent = new Intent(Ordered_history_Activity.this,
								Beverage_items_Activity.class);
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
	  * Fetches the order history and shows it in the main list.
	  */
	 class OrderedHistoryTask extends AsyncTask<String, Void, String> {

			@Override
			protected void onPreExecute() {
				orderedDialog= new ProgressDialog(Ordered_history_Activity.this);
				orderedDialog.setMessage(getResources().getString(R.string.text_loading));
				orderedDialog.setCancelable(false);
				orderedDialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				
				
				// The token is appended to the history endpoint from resources.
				String link=getResources().getString(R.string.ordered_history)+Commonclass.token;
		    	jsonorderedTask = GetJSON.getData(link);
		    	return "Success";
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try{
					
					if(jsonorderedTask.getString("status").equals("success")){
						// The parsed list is stored in Commonclass.ordered_history_list, and the
						// adapter is attached only when it has entries, so an empty history leaves
						// the list as it was.
						Commonclass.ordered_history_list=ParseJSON.getorderedHistory(jsonorderedTask.toString());
						if(Commonclass.ordered_history_list.size()>0){
		            	   ordered_history_adapter=new Ordered_history_adapter(Ordered_history_Activity.this,Commonclass.ordered_history_list);
		            	   ordered_historylist.setAdapter(ordered_history_adapter);

						}	
					}

					else{
						
						// A failed status shows the server's message text.
						Toast.makeText(Ordered_history_Activity.this, jsonorderedTask.getString("message").toString(), Toast.LENGTH_SHORT).show();	

					}
					orderedDialog.dismiss();
				}catch(Exception e){
					// Any exception, including a missing key in the response, shows a generic
					// error and dismisses the dialog.
					Toast.makeText(Ordered_history_Activity.this, "Netconnection Error", Toast.LENGTH_SHORT).show();
					orderedDialog.dismiss();
				}


			}
		}
	 /**
	  * Reloads the cart from the server and redraws the badge, the cart list and all totals.
	  */
	 private class AddcartTask extends
		AsyncTask<String, Void, String> {
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute(){

			cartDialog = new ProgressDialog(Ordered_history_Activity.this);
			cartDialog.setMessage("Please Wait...");
			cartDialog.setCancelable(false);
			cartDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// The token is appended to the view-cart endpoint.
			String link=getResources().getString(R.string.view_cart)+Commonclass.token;
			jsonCart = GetJSON.getData(link);

			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

try{
			
			if(jsonCart.getString("status").equals("success")){
           	   // The new item list replaces Commonclass.addcart_Itemlist; addcart_Count is then
           	   // read as it stands, and "0" closes the cart panel, hides the badge and resets the
           	   // icon.
           	   Commonclass.addcart_Itemlist=ParseJSON.getAddcartProduct(jsonCart.toString());
           	   if(Commonclass.addcart_Count.equals("0")){
					 Animation anim = AnimationUtils.loadAnimation( Ordered_history_Activity.this ,  R.anim.slide_down );
           	    	 addcart_Relay.startAnimation( anim );
           	    	 Commonclass.profile_Linear.setVisibility(View.GONE);
           	    	 addcart_Relay.setVisibility(View.GONE);
           	      addcart_iconrelay.setVisibility(View.GONE);
           	      Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
           		 Commonclass.addcart_iconClick=false;
				}
				else{
           	      addcart_iconrelay.setVisibility(View.VISIBLE);
           	      addcart_AddIconText.setText(Commonclass.addcart_Count);
				}
           	   // A new adapter is attached for the fresh list, and the totals are written from
           	   // whatever Commonclass holds at this point.
           	   addcart_adapter=new Addcart_Adapter(Ordered_history_Activity.this,Commonclass.addcart_Itemlist,addcart_items,addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
	    	   addcart_items.setAdapter(addcart_adapter);
	    	   total_Text.setText(Commonclass.addcart_Total+" Pts");
			   availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
			   balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
			   subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
		    	shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
		    	promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
		    	promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
		    	promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
		    	// A successful cart load reloads the order history, so a redeem or promotion
		    	// payment also refreshes the list below.
		    	networkCheck();
		    	cartDialog.dismiss();
			}
			else{
				
				Toast.makeText(Ordered_history_Activity.this, jsonCart.getString("message").toString(), Toast.LENGTH_SHORT).show();	
				// On failure the badge is still redrawn from the current count, and a count of "0"
				// hides both the badge and its text.
				if(Commonclass.addcart_Count.equals("0")){
		      	      addcart_iconrelay.setVisibility(View.GONE);
		      	   addcart_AddIconText.setVisibility(View.GONE);
					}
					else{
		      	      addcart_iconrelay.setVisibility(View.VISIBLE);
		      	      addcart_AddIconText.setText(Commonclass.addcart_Count);
					}
					

			}
			cartDialog.dismiss();
}catch(Exception e){
	Toast.makeText(Ordered_history_Activity.this, "Netconnection Error", Toast.LENGTH_SHORT).show();
	cartDialog.dismiss();
}
	
	}
			
	   	 
		}
	 

	/**
	 * Records a finished promotion payment on the server when the screen resumes with paypalClick
	 * set, then refreshes the counts and reloads the cart.
	 */
	private class PromotionPaypalTask extends
   	AsyncTask<String, Void, String>
   {
    	@SuppressLint("NewApi")
		@Override
   	protected void onPreExecute()
   	{
   		promotionDialog = new ProgressDialog(Ordered_history_Activity.this);
   		promotionDialog.setMessage("Please Wait ...");
   		promotionDialog.show();
   	}

   	@Override
   	protected String doInBackground(String... arg0)
    {
		String link=getResources().getString(R.string.promotionpaypal_transaction)+Commonclass.token;
		// Posts the cart ids built at checkout together with the current total.
		jsonPromotion = GetJSON.postpromotionpaypal(link,Commonclass.cartid_List,Commonclass.addcart_Total);
   		return "Success";
   	}

   	@Override
   	protected void onPostExecute(String result)
    {

   		super.onPostExecute(result);
   		try{
   			if (jsonPromotion.getString("status").equals("success"))
   			{
   				
   				Toast.makeText(Ordered_history_Activity.this, jsonPromotion.getString("message"), Toast.LENGTH_SHORT).show();
   				// On success the available points, redeem count and cart count come from the
   				// response; the redeem badge is shown without the "0" or empty check that onCreate
   				// makes.
   				Commonclass.addcart_Available_points=jsonPromotion.getString("available_points");
   				Commonclass.reedeem_count= jsonPromotion.getString("count_redeem");
   				Commonclass.addcart_Count= jsonPromotion.getString("cart_count");
   				review_bottom_relay.setVisibility(View.VISIBLE);
   				review_bottom_text.setText(Commonclass.reedeem_count);
   				// Reloading the cart redraws the badge and totals and, through AddcartTask, the
   				// order history too.
   				AddcartTask task =new AddcartTask();
   				task.execute();
   				promotionDialog.dismiss();
   			}

   			else
   			{
   			    
   				// A failure shows the server's message; any thrown exception shows a generic
   				// error, and both paths dismiss the dialog.
   				promotionDialog.dismiss();
   			    Toast.makeText(Ordered_history_Activity.this, jsonPromotion.getString("message").toString(), Toast.LENGTH_SHORT).show();
			    
   			}
   		}
   		 catch(Exception e)
   		 {
   			 promotionDialog.dismiss();
   			 Toast.makeText(getApplicationContext(),"Some Network Error Occurred", Toast.LENGTH_SHORT).show();
   			 e.printStackTrace();
   		 }
   	}

    }

}

/*
 * Shows and edits the signed-in user's profile, and hosts a slide-in navigation menu and a
 * slide-up cart panel over the same screen. onCreate binds the views, wires every listener and
 * ends with networkCheck, which starts Getprofile to fill the form from the server. Confirming an
 * edit starts UpdateTask, and its success runs Getprofile again. Checkout either opens the payment
 * screen (promotion carts) or runs ReedeemTask followed by AddcartTask, and returning from payment
 * runs PromotionPaypalTask from onResume. State is shared through static Commonclass fields
 * (token, cart count, totals, panel flags), and each AsyncTask stores its JSON reply in a field
 * that its onPostExecute reads.
 */
package com.cylarel.gottahaveit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.Helperclass.RoundImage;
import com.cylarel.connection.GetJSON;
import com.cylarel.connection.ParseJSON;
import com.cylarel.gottaadapter.AdapterNavigation;
import com.cylarel.gottaadapter.Addcart_Adapter;
import com.cylarel.gottaadapter.CountryAdapter;
import com.cylarel.gottaadapter.Genderadapter;
import com.cylarel.item.Comments_Item;
import com.cylarel.item.Event_Items;
import com.cylarel.item.Profile_Details;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profile_Activity extends Activity{
	/**
	 * Dialog id passed to showDialog by the date-of-birth field and matched in onCreateDialog to
	 * build the date picker.
	 */
	static final int DATE_PICKER_ID = 1111; 
	/**
	 * One reply per task: each AsyncTask assigns its field in doInBackground and reads it in
	 * onPostExecute. A field stays null if that task has not run yet.
	 */
	JSONObject json,jsonprofile,jsonupdate,jsonreedeem,jsonCart,jsonPromotion;

	/* LayOuits */
	private RelativeLayout layout;
	RelativeLayout reviewaddcart_relay,promotion_bottomdetails,bottom_relaydetails;
	RelativeLayout addcart_Relay,addcart_iconrelay,profile_Linear;
	RelativeLayout common_Header,review_bottom_relay;
	
	/* Adapter */
	Addcart_Adapter addcart_adapter;
	AdapterNavigation naviadapter;

	/* Array List */
	ArrayList<String> navigation_Listitems = new ArrayList<String>();
	ArrayList<Integer> navigation_ImageListitems = new ArrayList<Integer>();
	/**
	 * Reused for every photo the user picks; onActivityResult resets it before compressing so
	 * bytes from an earlier picture never come before the new JPEG.
	 */
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	ArrayList<String> addcart_item1 = new ArrayList<String>();
	ArrayList<String> addcart_item2 = new ArrayList<String>();
	ArrayList<String> addcart_item3 = new ArrayList<String>();
	
	/* String */	
	String pass_Image="";
	/**
	 * Snapshot of the form taken when the user confirms an edit; UpdateTask posts these values
	 * together with Commonclass.address and Commonclass.Countryselected_string.
	 */
	String name_String="",phonenum_String="",imageURL,dateofbirth_string="";
	String emailId_String="",country_String="",genderString;

	/* TextViews */	
	TextView dateof_birth_Text,person_Name,location_name,shippingpointtotal_text,availablepoits_Text;
	TextView total_Text,balancepoints_Text,addcart_AddIconText,subtotalpoint_text;
	TextView review_bottom_text,profileaddcart_addicontext1,promotionsubtotalpoint_text;
	TextView promotionshippingtotal_text,promotiontotalpoint_text,genderItem,heading_text;
	TextView country_Details_Text;
	
	/* EditTexts */
	EditText name_Details_Text,phone_Details_Text,address_Details_Text,email_Details_Text;

	/* Buttons */
	Button gender_backbutton,CancelButton,UpdateAddressButton;
	ImageButton menu_Button;

	/* Image Views */
	ImageView person_Icon,edit_Image,tick_Icon,wallet_image,addcart_image;
	ImageView review_image,ordered_image,redeem_Icon,fav_Icon;
	ImageView checkout_Button,search_icon,home_Icon,close_gender,close_country;

	/* View */
	View view_Trans;

	/* Context */
	Context c;
	
	ListView addcart_items,navigationlist;
	ListView country_listitems,gender_listitems;

	/* Common */
	Bitmap bitmap = null;
	Bitmap editthumbnail;
	/**
	 * False while the form is locked and the edit icon is shown; true while the fields are
	 * editable and the done icon is shown. The edit icon's listener flips it.
	 */
	boolean edit_Click=false;
	RoundImage roundimage;
	/**
	 * Request code for the camera intent, matched by case 0 in onActivityResult; the gallery pick
	 * uses request code 1 and case 1.
	 */
	int CAMERA_PIC_REQUEST = 0;

	/* Dialog */
	protected ProgressDialog pDialog,profileDialog,mDialog,cartDialog,promotionDialog;

	boolean mTimeout;
	
	ArrayList<String> spinnerObject=new ArrayList<String>();
	ArrayList<String> spinnerCountryArray=new ArrayList<String>();
	LinearLayout gender_layout,country_layout,UpdateAddressRelay;
	byte[] datanew;

	/**
	 * Product id parsed from the tapped cart row, used by DownloadWebPageTask to build its
	 * request.
	 */
	int productitems_Val;
    /**
     * Seeded with today's date and passed to the date picker; onDateSet overwrites them with each
     * accepted pick. Month is zero-based, as Calendar returns it.
     */
    int year, month ,day;
    
    @SuppressLint({ "InlinedApi", "CutPasteId" })
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_menu_screen);

        c=this;
        
        	// Resets the shared panel flags so this screen starts with both the menu and the cart
        	// closed and the heading reading Profile.
        	bitmap = null;
			Commonclass.open_click=false;
			Commonclass.addcart_iconClick=false;
			Commonclass.profile_click="1";
			Commonclass.genderselected_position=-1;
			Commonclass.headingString="Profile";
			spinnerCountryArray=new ArrayList<String>();
			Calendar cal = Calendar.getInstance();
	        year  = cal.get(Calendar.YEAR);
	        month = cal.get(Calendar.MONTH);
	        day  = cal.get(Calendar.DATE);
	        
        navigationlist = (ListView) findViewById(R.id.listMenu);       
        heading_text = (TextView) findViewById(R.id.heading_text);
        heading_text.setText("Profile");
        Typeface customFont=Typeface.createFromAsset(getAssets(),"OpenSans-Light_0.ttf");
        heading_text.setTypeface(customFont);
        
        menu_Button = (ImageButton) findViewById(R.id.menuButton);
        Commonclass.profile_Linear=(RelativeLayout)findViewById(R.id.transperent_layout);
        person_Icon=(ImageView)findViewById(R.id.person_icon);
        location_name=(TextView)findViewById(R.id.location_name);
        
        profileaddcart_addicontext1=(TextView)findViewById(R.id.profileaddcart_addicontext1);
        reviewaddcart_relay=(RelativeLayout)findViewById(R.id.reviewaddcart_relay1);
        person_Name=(TextView)findViewById(R.id.person_name);
        // Both side panels are the screen width minus 150 pixels at full height; on a screen 1080
        // pixels wide each panel is 930 pixels. The top margin keeps them below the header.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth()-150;
        int hight = display.getHeight();
        int header_margintop=c.getResources().getDimensionPixelSize(R.dimen.profilebuttons);
         
        // The cart panel is pinned to the END edge and the menu to the START edge, so they slide
        // in from opposite sides.
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width, hight);
		parms.setMargins(0,header_margintop,0,0);
		parms.gravity = Gravity.END;
		
		addcart_Relay = (RelativeLayout) findViewById(R.id.addcart_itemsrelay);
		addcart_Relay.setLayoutParams(parms);
		
		FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(width, hight);
		parms1.setMargins(0,header_margintop,0,0);
		parms1.gravity = Gravity.START;

		layout = (RelativeLayout) findViewById(R.id.layoutToMove);
		layout.setLayoutParams(parms1);     
		
		Commonclass.addcart_iconnew=(ImageView) findViewById(R.id.addcart_icon);
				
        addcart_items = (ListView)findViewById(R.id.addcart_items);
         
        
        name_Details_Text=(EditText)findViewById(R.id.name_details_text);
        phone_Details_Text=(EditText)findViewById(R.id.phone_details_text);
        address_Details_Text=(EditText)findViewById(R.id.address_details_text);
        email_Details_Text=(EditText)findViewById(R.id.email_details_text);
        dateof_birth_Text=(TextView)findViewById(R.id.dateofbirth_details_text);
        dateof_birth_Text.setClickable(false);
        dateof_birth_Text.setText("");
        edit_Image=(ImageView)findViewById(R.id.edit_image);
		
		Commonclass.profileaddcart_IconText=(TextView)findViewById(R.id.profileaddcart_addicontext);
		Commonclass.profileaddcart_Iconrelay=(RelativeLayout)findViewById(R.id.profileaddcart_iconrelay);
		
		
		// The profile cart badge is hidden when the shared count is "0" or empty and shows the
		// count otherwise; ReedeemTask applies the same rule after a redeem.
		if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals(""))
		{
			Commonclass.profileaddcart_IconText.setText("");
			Commonclass.profileaddcart_Iconrelay.setVisibility(RelativeLayout.GONE);
		}
		else
		{
			Commonclass.profileaddcart_IconText.setText(Commonclass.addcart_Count);
			Commonclass.profileaddcart_Iconrelay.setVisibility(RelativeLayout.VISIBLE);
		}
		
		/* COUNTRY SELECTION */
		
		country_Details_Text=(TextView)findViewById(R.id.country_details_text);
		country_listitems = (ListView)findViewById(R.id.country_listitems);
        country_layout=(LinearLayout)findViewById(R.id.country_layout);
        close_country=(ImageView)findViewById(R.id.close_country);
        
        // List order is what the adapter shows and what the click listener indexes, so the
        // position passed to onItemClick maps straight back to a name here.
        spinnerCountryArray.add("Afghanistan");
        spinnerCountryArray.add("Australia");
        spinnerCountryArray.add("Austria");
        spinnerCountryArray.add("Bangladesh");
        spinnerCountryArray.add("Belgium");
        spinnerCountryArray.add("Bhutan");
        spinnerCountryArray.add("China");
        spinnerCountryArray.add("Czech Republic");
        spinnerCountryArray.add("Denmark");
        spinnerCountryArray.add("Finland");
        spinnerCountryArray.add("France");
        spinnerCountryArray.add("Germany");
        spinnerCountryArray.add("Greece");
        spinnerCountryArray.add("Hungary");
        spinnerCountryArray.add("Iceland");
        spinnerCountryArray.add("Ireland");
        spinnerCountryArray.add("Hong Kong");
        spinnerCountryArray.add("India");
        spinnerCountryArray.add("Indonesia");
        spinnerCountryArray.add("Japan");
        spinnerCountryArray.add("Korea");
        spinnerCountryArray.add("Malaysia");
        spinnerCountryArray.add("Maldives");
        spinnerCountryArray.add("Mongolia");
        spinnerCountryArray.add("Myanmar");
        spinnerCountryArray.add("Nepal");
        spinnerCountryArray.add("Pakistan");
        spinnerCountryArray.add("Philippines");
        spinnerCountryArray.add("Singapore");
        spinnerCountryArray.add("Sri Lanka");
        spinnerCountryArray.add("Thailand");
        spinnerCountryArray.add("United Kingdom");
        spinnerCountryArray.add("United States");
        spinnerCountryArray.add("Vietnam");
        
        CountryAdapter country_adapter = new CountryAdapter(
				Profile_Activity.this,spinnerCountryArray);
		country_listitems.setAdapter(country_adapter);
		// A tap stores the chosen name in Commonclass.Countryselected_string, shows it in the
		// country field and hides the overlay; the edit-confirm step later reads the field text
		// back into the same shared string.
		country_listitems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String gender_String = spinnerCountryArray.get(position)
						.toString();
				Commonclass.Countryselected_string=gender_String;
				country_layout.setVisibility(View.GONE);
				 
				country_Details_Text.setText(Commonclass.Countryselected_string);
				
			}
		});
				
		country_Details_Text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				country_layout.setVisibility(View.VISIBLE);
			}
		});
		
		close_country.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				country_layout.setVisibility(View.GONE);
			}
		});
		
		/* GENDER SELECTION */
		
        genderItem=(TextView) findViewById(R.id.gender_selection);
        genderItem.setEnabled(false);
		genderItem.setText("Select Gender");
        gender_listitems = (ListView)findViewById(R.id.gender_listitems);
        gender_layout=(LinearLayout)findViewById(R.id.gender_layout);
        gender_backbutton=(Button)findViewById(R.id.gender_backbutton);
        close_gender = (ImageView)findViewById(R.id.close_gender);
        
        // Shown in the gender overlay. The back button copies Commonclass.genderselected_string
        // into the gender field, and the edit-confirm step reads that field.
        spinnerObject.add("Male");
        spinnerObject.add("Female");
        
        Genderadapter gender_adapter = new Genderadapter(
				Profile_Activity.this,spinnerObject);
		gender_listitems.setAdapter(gender_adapter);
		
		genderItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gender_layout.setVisibility(View.VISIBLE);
			}
		});
		
		gender_backbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				genderItem.setText(Commonclass.genderselected_string);
				gender_layout.setVisibility(View.GONE);
				
			}
		});
		
		close_gender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gender_layout.setVisibility(View.GONE);
			}
		});
		
		// Initial read-only state, matching edit_Click=false. The email field stays read-only
		// throughout: the edit toggle enables the other fields but not this one.
		name_Details_Text.setEnabled(false);
        phone_Details_Text.setEnabled(false);
        address_Details_Text.setEnabled(false);
        country_Details_Text.setEnabled(false);
        email_Details_Text.setEnabled(false);
        edit_Click=false;
        person_Icon.setEnabled(false);
        edit_Image.setVisibility(View.VISIBLE);
        
        // Opens the dialog built by onCreateDialog for DATE_PICKER_ID; a picked date reaches the
        // field through pickerListener.
        dateof_birth_Text.setOnClickListener(new View.OnClickListener() {
				@Override
			public void onClick(View v) {
				  showDialog(DATE_PICKER_ID); 
			}
			});
        
        edit_Image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// First tap unlocks the fields and swaps in the done icon. A second tap locks
				// them, reads every field, and then either restores edit mode with a toast or
				// starts UpdateTask.
				if(edit_Click==false)
				{
					edit_Image.setImageResource(R.drawable.done);
					name_Details_Text.setEnabled(true);
			        phone_Details_Text.setEnabled(true);
			        address_Details_Text.setEnabled(true);
			        country_Details_Text.setEnabled(true);
			        dateof_birth_Text.setClickable(true);
					person_Icon.setEnabled(true);
					genderItem.setEnabled(true);
					
					name_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
					phone_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
					address_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
					country_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
					email_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
					dateof_birth_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
					genderItem.setBackgroundResource(R.drawable.bg_boder_edittext);
					edit_Click=true;
				}
				else
				{
					edit_Image.setImageResource(R.drawable.edit);
					name_Details_Text.setEnabled(false);
			        phone_Details_Text.setEnabled(false);
			        address_Details_Text.setEnabled(false);
			        country_Details_Text.setEnabled(false);
			        email_Details_Text.setEnabled(false);
			        dateof_birth_Text.setClickable(false);
					person_Icon.setEnabled(false);
					genderItem.setEnabled(false);
					edit_Click=false;
					
						name_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
						phone_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
						address_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
						country_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
						dateof_birth_Text.setBackgroundColor(Color.parseColor("#ffffff"));
						email_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
						genderItem.setBackgroundColor(Color.parseColor("#ffffff"));
						
						// Values are read after the fields are locked; address and country go into
						// shared Commonclass fields rather than local strings because the checkout
						// and address prompt read them there.
						emailId_String=email_Details_Text.getText().toString();
						name_String=name_Details_Text.getText().toString();
						phonenum_String=phone_Details_Text.getText().toString();
						System.out.println("PHONE NUM"+phonenum_String);
						Commonclass.address=address_Details_Text.getText().toString();
						Commonclass.Countryselected_string=country_Details_Text.getText().toString();
						genderString=genderItem.getText().toString();
						// The placeholder is no gender.
						if(genderString.equals("Select Gender"))
						{
							genderString="";
						}
						dateofbirth_string=dateof_birth_Text.getText().toString();
						
						// Any empty value keeps the user editing. For example, a blank phone
						// number shows the toast, re-enables the fields, restores the bordered
						// backgrounds and sets edit_Click back to true, so the next tap validates
						// again.
						if(emailId_String.isEmpty() || name_String.isEmpty() || phonenum_String.isEmpty() || Commonclass.address.isEmpty() || Commonclass.Countryselected_string.isEmpty() || genderString.isEmpty() || dateofbirth_string.isEmpty())
						{
							Toast.makeText(Profile_Activity.this, "Please Fill All Fields", Toast.LENGTH_SHORT).show();
							System.out.println("PHONE NUM ELSe"+phonenum_String);
						    edit_Image.setImageResource(R.drawable.done);
						    name_Details_Text.setEnabled(true);
					        phone_Details_Text.setEnabled(true);
					        address_Details_Text.setEnabled(true);
					        country_Details_Text.setEnabled(true);
					        dateof_birth_Text.setClickable(true);
							person_Icon.setEnabled(true);
							genderItem.setEnabled(true);
							name_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
							phone_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
							address_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
							country_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
							email_Details_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
							dateof_birth_Text.setBackgroundResource(R.drawable.bg_boder_edittext);
							genderItem.setBackgroundResource(R.drawable.bg_boder_edittext);
							edit_Click=true;
						}
						else
						{
							// On valid input the form stays locked while UpdateTask posts it; on
							// success the task locks the fields again and reloads the profile.
							UpdateTask task=new UpdateTask();
							task.execute();
							
						}
				}
				
			}
		});
		        
		// slide_in and slide_out open and close the navigation menu; slide_up and slide_down open
		// and close the cart panel. The listeners below capture these locals.
		Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.slide_in);
		Animation animAlpha = AnimationUtils.loadAnimation(this,R.anim.slide_out);
		Animation animTrans = AnimationUtils.loadAnimation(this,R.anim.slide_up);
		Animation animAl = AnimationUtils.loadAnimation(this,R.anim.slide_down);
		
		home_Icon=(ImageView)findViewById(R.id.home_icon);
		redeem_Icon=(ImageView)findViewById(R.id.redeem_icon);
		fav_Icon=(ImageView)findViewById(R.id.fav_icon);
		
		review_bottom_relay=(RelativeLayout)findViewById(R.id.review_bottom_relay);
		review_bottom_text=(TextView)findViewById(R.id.review_bottom_text);
		
		
		// Same rule as the cart badge: hidden for "0" or empty, otherwise showing the redeem
		// count.
		if(Commonclass.reedeem_count.equals("0") || Commonclass.reedeem_count.equals(""))
	    {
		       review_bottom_relay.setVisibility(RelativeLayout.GONE);
	    }
	    else
	    {
	    	review_bottom_relay.setVisibility(RelativeLayout.VISIBLE);
			review_bottom_text.setText(Commonclass.reedeem_count);
	    }
		
		home_Icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(Profile_Activity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
		        Intent i = new Intent(
						Profile_Activity.this,
						HomePage_Activity.class);
				startActivity(i);
				
			}
		});
		

		redeem_Icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
						Profile_Activity.this,
						PointsWallet_Activity.class);
				startActivity(i);
				
			}
		});
		
		
		fav_Icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
						Profile_Activity.this,
						Review_Activity.class);
				startActivity(i);
			}
		});
		
		
		
		// Labels and icons must stay in the same order, because the adapter pairs them by index
		// and onItemClick branches on position, from 0 for Home through 13 for Log Out.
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

		naviadapter = new AdapterNavigation(this,	navigation_Listitems,navigation_ImageListitems);
		navigationlist.setAdapter(naviadapter);
		navigationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// Most branches start another screen and then hide the overlay and slide the menu
				// out. Commonclass.open_click is only reset in the Profile and Cart branches.
				if (position == 0) 
				{				
					Intent i = new Intent(Profile_Activity.this,HomePage_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);				
				} 

				else if (position == 1) 
				{
					    // Position 1 is this screen, so it only closes the menu.
					    Commonclass.profile_Linear.setVisibility(View.GONE);
					    Commonclass.open_click=false;
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
						
				} 
				else if (position == 2) 
				{
						Intent i = new Intent(
								Profile_Activity.this,
								PointsWallet_Activity.class);
						startActivity(i);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						layout.startAnimation(animAlpha);
						layout.setVisibility(View.GONE);
				}
				else if (position == 4) 
				{
					Intent i = new Intent(
							Profile_Activity.this,
							Review_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				
				else if (position == 5) 
				{
					Intent i = new Intent(
							Profile_Activity.this,
							Ordered_history_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				
				else if (position == 6) 
				{
					// The content key and position are stored in Commonclass before the next
					// screen starts, so they must be set before startActivity.
					Commonclass.cms_position="6";
					Commonclass.cms_name="about-us";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(
							Profile_Activity.this,
							Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} 
				
				else if (position == 7) 
				{
					Commonclass.cms_position="7";
					Commonclass.cms_name="how-to-use";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(
							Profile_Activity.this,
							Howtouse_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} 
				
				else if (position == 8) 
				{
					Commonclass.cms_position="8";
					Commonclass.cms_name="faq";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(
							Profile_Activity.this,
							Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} 
				
				else if (position == 9) 
				{
					Commonclass.cms_position="9";
					Commonclass.cms_name="terms-conditions";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(
							Profile_Activity.this,
							Faq_Activity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				} 
				
				else if (position == 3) 
				{
						// The cart opens in place rather than on another screen, and only when the
						// shared count is neither "0" nor empty; it swaps the menu for the cart
						// panel and sets the flags to match.
						if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals(""))
						{
							Toast.makeText(Profile_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
						}
						else
						{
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
				
				else if (position == 13) 
				{
					
					// Confirming logout clears the login fields kept in Commonclass and the
					// "your_prefs" preferences, then starts the login screen with
					// NEW_TASK|CLEAR_TASK so Back cannot return to a signed-in screen.
					new AlertDialog.Builder(Profile_Activity.this)
					.setMessage("Do you want to logout application?")
					.setPositiveButton("Yes",new DialogInterface.OnClickListener()
					{
								public void onClick(DialogInterface arg0,int arg1) {
								Commonclass.token="";
								Intent intent = new Intent(Profile_Activity.this, Loginswiping_Fragment.class);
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
								SharedPreferences sp = getSharedPreferences("your_prefs",Activity.MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								editor.clear();
								editor.commit();
								}}).setNegativeButton("No", new DialogInterface.OnClickListener() 
								{
								public void onClick(DialogInterface arg0,int arg1) {}}).show();
				}
				
				else if (position == 10) 
				{
					Intent i = new Intent(
							Profile_Activity.this,
							Notification_Activity.class);
					startActivity(i);
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
				
				else if (position == 11) 
				{
					// Opens an external page through ACTION_VIEW in whatever browsable app handles
					// it; the menu is left open.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri.parse("https://www.facebook.com/ExampleStorePage"));
					startActivity(intent);
				}
				
				else if (position == 12) 
				{
					Commonclass.cms_position="11";
					Commonclass.cms_name="privacy policy";
					Commonclass.profile_Linear.setVisibility(View.GONE);
					Intent i = new Intent(Profile_Activity.this,PrivacyPolicyActivity.class);
					startActivity(i);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
			}
		});
		
		
		// The same shared totals are shown twice: with a " Pts" suffix in the points block and
		// with a "$" prefix in the promotion block. Which block is visible depends on
		// Commonclass.promotionStatus when the cart opens.
		total_Text=(TextView)findViewById(R.id.total_text);
		availablepoits_Text=(TextView)findViewById(R.id.available_points_text);  
		balancepoints_Text=(TextView)findViewById(R.id.balance_pointstext);
		total_Text.setText(Commonclass.addcart_Total+" Pts");
		availablepoits_Text.setText(Commonclass.addcart_Available_points+ " Pts");
		balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
		
		subtotalpoint_text=(TextView)findViewById(R.id.subtotalpoint_text);
		shippingpointtotal_text = (TextView) findViewById(R.id.shippingpointtotal_text);
		subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
		shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
		
		
		

		
		promotion_bottomdetails = (RelativeLayout) findViewById(R.id.promotion_bottomdetails);
		promotionsubtotalpoint_text=  (TextView)findViewById(R.id.promotionsubtotalpoint_text);
		promotionshippingtotal_text=  (TextView)findViewById(R.id.promotionshippingtotal_text);
		promotiontotalpoint_text=  (TextView)findViewById(R.id.promotiontotalpoint_text);
		bottom_relaydetails = (RelativeLayout) findViewById(R.id.bottomdetails);
		promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
		promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
		promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
		
		addcart_AddIconText=(TextView)findViewById(R.id.addcart_addicontext);
		addcart_AddIconText.setText(Commonclass.addcart_Count);
		addcart_iconrelay=(RelativeLayout)findViewById(R.id.addcart_iconrelay);
	
	   
	    // The in-panel badge is hidden for "0" and for the two status strings the cart count can
	    // carry; any other value is shown as the badge text.
	    if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals("No stack") || Commonclass.addcart_Count.equals("Already Redeem"))
	    {
	    	addcart_iconrelay.setVisibility(RelativeLayout.GONE);
	    }
	    else
	    {
	    	addcart_AddIconText.setText(Commonclass.addcart_Count);
			addcart_iconrelay.setVisibility(RelativeLayout.VISIBLE);
	    }
		
	    // Built from the shared cart list plus the badge, total and panel views. AddcartTask and
	    // onResume rebuild it the same way whenever the list may have changed.
	    addcart_adapter = new Addcart_Adapter(this,Commonclass.addcart_Itemlist, addcart_items,addcart_AddIconText,total_Text, availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear, subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
	    addcart_items.setAdapter(addcart_adapter);
		
	    
	    addcart_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			// The tapped row's product id is parsed with Integer.valueOf, so an id that is not
			// numeric throws NumberFormatException before the panel closes. The id is also stored
			// in Commonclass.pos.
			String pos = Commonclass.addcart_Itemlist.get(position).getaddcartproduct_Id();
			productitems_Val=Integer.valueOf(pos);
			Commonclass.pos = pos;
			Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
			Commonclass.addcart_iconClick=false;
			
			heading_text.setText("Profile");
			Commonclass.profile_Linear.setVisibility(View.GONE);
			addcart_Relay.startAnimation(animAl);
			addcart_Relay.setVisibility(View.GONE);
			
			// Loads the product's details; on success the task opens the product screen.
			DownloadWebPageTask task=new DownloadWebPageTask();
			task.execute(new String[] {});
			}
			
			
			
		});
	
		
		menu_Button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				heading_text.setText("Profile");
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
				// Toggles the menu with Commonclass.open_click. Opening it first closes the cart
				// panel if that panel is open, so at most one side panel is showing.
				if (Commonclass.open_click==false) 
				{	
					Commonclass.open_click=true;
					if(Commonclass.addcart_iconClick==true)
					{
						Commonclass.addcart_iconClick=false;
						addcart_Relay.startAnimation(animAl);
						addcart_Relay.setVisibility(View.GONE);
					}
						
					Commonclass.profile_Linear.setVisibility(View.VISIBLE);
					layout.startAnimation(animTranslate);
					layout.setVisibility(View.VISIBLE);
				} 
				else 
				{
					Commonclass.open_click=false;
					Commonclass.profile_Linear.setVisibility(View.GONE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
			}
		});
        
		Commonclass.addcart_iconnew.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				System.out.println("CHECK ADD BUTTON CLICK"+Commonclass.addcart_iconClick);
				
				// An empty cart only shows a toast. Otherwise the icon toggles the cart panel with
				// Commonclass.addcart_iconClick, closing the menu first when opening, and the cart
				// icon image mirrors the state.
				if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals(""))
				{
					Toast.makeText(Profile_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
					heading_text.setText("Profile");
				}
				else
				{
									
				if (Commonclass.addcart_iconClick==false) 
				{	
					heading_text.setText("Cart");
					Commonclass.addcart_iconnew.setClickable(true);
				Commonclass.addcart_iconClick=true;
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart_black);
				if(Commonclass.open_click==true)
				{
					Commonclass.open_click=false;
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
					
				Commonclass.profile_Linear.setVisibility(View.VISIBLE);
				addcart_Relay.startAnimation(animTrans);
				addcart_Relay.setVisibility(View.VISIBLE);
				
				// A promotion cart shows the "$" totals block; any other cart shows the points
				// block.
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
				
				} 
				else 
				{
				Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);	
				Commonclass.addcart_iconClick=false;
				heading_text.setText("Profile");
				
				Commonclass.profile_Linear.setVisibility(View.GONE);
				addcart_Relay.startAnimation(animAl);
				addcart_Relay.setVisibility(View.GONE);
				}
			}
			}
		});
		
		
		
		
		checkout_Button=(ImageView)findViewById(R.id.addcart_checkbutton);
		checkout_Button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Collects the cart id of every row in list order; the product ids come from the
				// shared Commonclass.addcartproduct_Id collection. The reedeem and promotion tasks
				// post these arrays.
				Commonclass.cartid_List = new JSONArray();
				for(int i=0;i<Commonclass.addcart_Itemlist.size();i++)
				{
					Commonclass.cartid_List.put(Commonclass.addcart_Itemlist.get(i).getcartId());
				}

				Commonclass.product_Idarray = new JSONArray(Commonclass.addcartproduct_Id);
				
				// Promotion carts need an address first. An empty Commonclass.address shows the
				// update-address prompt; otherwise the panel closes and the payment screen starts.
				// Other carts redeem points through the network check below.
				if(Commonclass.promotionStatus.equals("Yes"))
				{
					if(Commonclass.address.isEmpty())
					{
						UpdateAddressRelay.setVisibility(RelativeLayout.VISIBLE);
					}
					else
					{
						addcart_Relay.startAnimation(animAl);
						Commonclass.profile_Linear.setVisibility(View.GONE);
						addcart_Relay.setVisibility(View.GONE);
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);	
						Intent i = new Intent(Profile_Activity.this,PayPal_SampleActivity.class);
						startActivity(i);
					}
				}
				else
				{
					
					networkCheck();
				}
			}

			// This private method inside the listener is the one called at the line above, so
			// checkout starts ReedeemTask rather than the activity's networkCheck, which loads the
			// profile.
			private void networkCheck() {
				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					ReedeemTask reedeemtask = new ReedeemTask();
					reedeemtask.execute();
				} else {
					Toast.makeText(Profile_Activity.this, "No Network Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});

		tick_Icon=(ImageView)findViewById(R.id.tick_icon);
		// The tick icon is shown when a photo URL is already known; onActivityResult also shows it
		// after a new photo is picked.
		if((Commonclass.personPhotoUrl.equals("")) || (Commonclass.personPhotoUrl.equals(null)))
		{
			tick_Icon.setVisibility(View.GONE);
		}
		else
		{
			tick_Icon.setVisibility(View.VISIBLE);
		}
		
		wallet_image=(ImageView)findViewById(R.id.wallet_image);
		addcart_image=(ImageView)findViewById(R.id.addcart_image);
		review_image=(ImageView)findViewById(R.id.review_image);
		ordered_image=(ImageView)findViewById(R.id.ordered_image);
		
		wallet_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Profile_Activity.this,PointsWallet_Activity.class);
				startActivity(i);
			}
		});
		
		review_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Profile_Activity.this,Review_Activity.class);
				startActivity(i);	
			}
		});
		
		ordered_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Profile_Activity.this,Ordered_history_Activity.class);
				startActivity(i);
			}
		});
		
		// Opens the cart panel from the profile's cart shortcut, with the same non-empty-cart rule
		// as the menu's Cart entry.
		addcart_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				heading_text.setText("Cart");
				if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals(""))
				{
					Toast.makeText(Profile_Activity.this, "Please Add Items to Cart", Toast.LENGTH_SHORT).show();
				}
				else
				{

					Commonclass.addcart_iconClick=true;
					Commonclass.open_click=false;
					addcart_Relay.startAnimation(animTrans);
					addcart_Relay.setVisibility(View.VISIBLE);
					layout.startAnimation(animAlpha);
					layout.setVisibility(View.GONE);
				}
			}
		});

		person_Icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectImage();
			}

			private void selectImage() 
			{
				// Choices are matched by their label text, so renaming an entry here also changes
				// which branch below it runs.
				final CharSequence[] options = {"Take Photo","Choose from Gallery","Cancel" };
				AlertDialog.Builder builder = new AlertDialog.Builder(Profile_Activity.this);
				builder.setTitle("Add Photo!");
				builder.setItems(options, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int item) 
					{
						if (options[item].equals("Take Photo")) 
						{
							Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(camera_intent,CAMERA_PIC_REQUEST);
						}

						else if (options[item].equals("Choose from Gallery")) 
						{
							Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intent, 1);
						}

						else if (options[item].equals("Cancel")) 
						{
							dialog.dismiss();
							
						}
					}
				});

				builder.show();

			}
		});
		
		search_icon=(ImageView)findViewById(R.id.search_icon);
		
		search_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Profile_Activity.this,Search_Item_class.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});
		    
		// Keeps the enclosing view from taking over scroll gestures so the cart list can scroll
		// inside its panel; returning false lets the list handle the touch itself.
		addcart_items.setOnTouchListener(new ListView.OnTouchListener() {
		    @SuppressLint("ClickableViewAccessibility")
			@Override
		    public boolean onTouch(View listView, MotionEvent event) {
		        // Disallow the parent to intercept touch events.
		        listView.getParent().requestDisallowInterceptTouchEvent(true);
		        return false;
		    }
		});
		
		UpdateAddressRelay = (LinearLayout) findViewById(R.id.UpdateAddressRelay);
		UpdateAddressButton = (Button) findViewById(R.id.UpdateAddressButton);
		CancelButton = (Button) findViewById(R.id.CancelButton);
		
		UpdateAddressButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts a fresh copy of this screen, where the user can fill in the address
				// through the edit form.
				Intent i = new Intent(Profile_Activity.this,Profile_Activity.class);
				startActivity(i);
				
			}
		});
		
		CancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UpdateAddressRelay.setVisibility(RelativeLayout.GONE);
			}
		});
    
		// Loads the profile once on creation when a network is available; otherwise only a toast
		// is shown.
		networkCheck();
    }
    
	
    @Override
    protected Dialog onCreateDialog(int id) {
        // For DATE_PICKER_ID, builds a DatePickerDialog seeded with year, month and day; any other
        // id returns mDialog. The framework caches the dialog built for each id, so this runs once
        // per id.
        Dialog dialog = mDialog;
        switch (id) {
            case DATE_PICKER_ID:
                dialog = new DatePickerDialog(this, 
                            pickerListener, year, month,day);
                break;              
        }
        return dialog;
    }
    
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			 // A date of birth is today or earlier; year, month and day hold the last pick.
			 Calendar today = Calendar.getInstance();
			 // Accepts a date only if it is not after today: an earlier year, an earlier month of
			 // this year, or a day up to today in this month. If today is the 15th, the 20th of
			 // this month is refused and the 10th accepted.
			 if(selectedYear<today.get(Calendar.YEAR))
			 {
			 year  = selectedYear;
			 month = selectedMonth;
		     day   = selectedDay;
			 
			 // Displays month+1 so the text reads naturally: month 2, day 5 gives "3 - 5 - " then
			 // the year and a trailing space.
			 dateof_birth_Text.setText(new StringBuilder().append(month + 1).append(" - ").append(day).append(" - ").append(year).append(" "));
			 dateofbirth_string=dateof_birth_Text.getText().toString();

			 }
			 else if(selectedMonth<today.get(Calendar.MONTH) && selectedYear==today.get(Calendar.YEAR))
			 {
				 year  = selectedYear;
				 month = selectedMonth;
			     day   = selectedDay;
				 
				 dateof_birth_Text.setText(new StringBuilder().append(month + 1).append(" - ").append(day).append(" - ").append(year).append(" "));
				 dateofbirth_string=dateof_birth_Text.getText().toString();
			 }
			 else if(selectedDay<=today.get(Calendar.DATE) && today.get(Calendar.YEAR)==selectedYear && selectedMonth==today.get(Calendar.MONTH))
			 {
				 year  = selectedYear;
				 month = selectedMonth;
			     day   = selectedDay;
				 
				 dateof_birth_Text.setText(new StringBuilder().append(month + 1).append(" - ").append(day).append(" - ").append(year).append(" "));
				 dateofbirth_string=dateof_birth_Text.getText().toString();
			 }
			 else
			 {
				 Toast.makeText(Profile_Activity.this, "Please Choose Correct Date", Toast.LENGTH_SHORT).show();
			 }
			
		}
	};
    /**
     * Returns true and starts Getprofile when an active connected network exists; otherwise shows
     * a toast and returns false.
     */
    public boolean networkCheck() {
		boolean checkconn = false;
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			checkconn = true;
			Getprofile task = new Getprofile();
			task.execute(new String[] {});
		} else {
			Toast.makeText(Profile_Activity.this, "No Network Connetion", Toast.LENGTH_SHORT).show();
		}
		return checkconn;
	}

    

    @Override
    public void onBackPressed() {
	// Closes this screen immediately, even if the menu or cart panel is open.
	finish();
    }
    /**
     * Fetches the details of the product chosen from the cart, copies them into shared Commonclass
     * lists and fields, and then opens the product screen, which reads them.
     */
    class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(Profile_Activity.this);
			mDialog.setMessage("Please Wait...");
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Request URL: a string resource followed by the session token and the product_id
			// parameter.
			json = GetJSON.getData(getResources().getString(R.string.category_details) + Commonclass.token+"&product_id="+productitems_Val);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String status = json.getString("status");
				// Read before the status check, so a reply without a products array goes straight
				// to the catch block and its error toast.
				JSONArray array = json.getJSONArray("products");

				// Every shared list is replaced before parsing so values from a previously viewed
				// product cannot carry over. A non-success status leaves them empty and opens no
				// screen.
				Commonclass.nutritious_Array = new ArrayList<String>();
				Commonclass.size_Name=new ArrayList<String>();
				Commonclass.size_ID=new ArrayList<String>();
				Commonclass.colour_Name=new ArrayList<String>();
				Commonclass.colour_ID=new ArrayList<String>();
				Commonclass.event_Array = new ArrayList<String>();
				Commonclass.event_ID=new ArrayList<String>();
				Commonclass.comments_Array= new JSONArray();
				Commonclass.event_jsonArray= new JSONArray();
			if (status.equals("success")) {
				
				
				// The comment and event item lists are recreated on each pass, so they hold only
				// the last product's entries, while sizes, colours, event names and nutritious
				// values accumulate across all products.
				for (int i = 0; i < array.length(); i++) 
				{
					Commonclass.comment_ListItems = new ArrayList<Comments_Item>();
					Commonclass.event_val1 = new ArrayList<Event_Items>();
					Commonclass.beverageheader_text = array.getJSONObject(i).getString("category_name");
					Commonclass.product_Points = array.getJSONObject(i).getString("product_points");
					Commonclass.title = array.getJSONObject(i).getString("title");
					Commonclass.title_description = array.getJSONObject(i).getString("title_description");
					Commonclass.description = array.getJSONObject(i).getString("description");
					Commonclass.image_thumbnail = getResources().getString(R.string.url_image)+ array.getJSONObject(i).getString("image_thumbnail");
					Commonclass.details_Rating = array.getJSONObject(i).getString("rating");
					
					Commonclass.comments_Array= array.getJSONObject(i).getJSONArray("comments");
					
					Commonclass.event_jsonArray= array.getJSONObject(i).getJSONArray("event");
					
					for (int k = 0; k < Commonclass.comments_Array.length(); k++) 
					{
						Comments_Item item = new Comments_Item();
						
						item.setcomment(Commonclass.comments_Array.getJSONObject(k).getString("comment"));
						item.setcomment_profile_image(Commonclass.comments_Array.getJSONObject(k).getString("profile_image"));
						item.setcomment_firstName(Commonclass.comments_Array.getJSONObject(k).getString("firstName"));
						item.setcomment_createdDate(Commonclass.comments_Array.getJSONObject(k).getString("createdDate"));
						
						Commonclass.comment_ListItems.add(item);
					}
					
					
					for (int s = 0; s < Commonclass.event_jsonArray.length(); s++) 
					{
						Event_Items item = new Event_Items();
						
						item.setevent_name(Commonclass.event_jsonArray.getJSONObject(s).getString("event_name"));
						item.setevent_start_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_start_date"));
						item.setevent_end_date(Commonclass.event_jsonArray.getJSONObject(s).getString("event_end_date"));
						item.setevent_description(Commonclass.event_jsonArray.getJSONObject(s).getString("event_description"));
						item.setevent_id(Commonclass.event_jsonArray.getJSONObject(s).getString("event_id"));
						item.setevent_redeem(Commonclass.event_jsonArray.getJSONObject(s).getString("redeem"));
						
						Commonclass.event_val1.add(item);
					}
					
					
					JSONArray size_array = array.getJSONObject(i).getJSONArray("size");
					JSONArray colour_array = array.getJSONObject(i).getJSONArray("color");
					JSONArray nutrious_array = array.getJSONObject(i).getJSONArray ("nutrious");

					for (int s = 0; s < size_array.length(); s++) 
					{Commonclass.size_ID.add(size_array.getJSONObject(s).getString("size_id"));
					 Commonclass.size_Name.add(size_array.getJSONObject(s).getString("size_name"));}
					
					for (int s = 0; s < colour_array.length(); s++) 
					{Commonclass.colour_ID.add(colour_array.getJSONObject(s).getString("color_id"));
					 Commonclass.colour_Name.add(colour_array.getJSONObject(s).getString("color_name"));}
								
	                // Event names and ids are also kept as flat parallel lists, so index k of
	                // event_Array matches index k of event_ID.
	                JSONArray event_array = array.getJSONObject(i).getJSONArray("event");	               
					for (int e = 0; e < event_array.length(); e++) 
					{
						Commonclass.event_Array.add(event_array.getJSONObject(e).getString("event_name"));
						Commonclass.event_ID.add(event_array.getJSONObject(e).getString("event_id"));
					}

					 for (int n = 0; n < nutrious_array.length(); n++) 
						{
						 
						 Commonclass.nutritious_Array.add(nutrious_array.getJSONObject(n).getString ("nutritious"));
						 }
					
				}
				Intent intent = new Intent(Profile_Activity.this,Beverage_items_Activity.class);
				startActivity(intent);
			}
				// The dialog is closed after both success and non-success statuses; a missing key
				// anywhere in the reply aborts parsing in the catch block instead.
				mDialog.dismiss();
			} catch (JSONException e) {
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred",Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
	/**
	 * Posts the edited profile and, on success, locks the form and reloads it from the server so
	 * the screen shows the stored values.
	 */
	public class UpdateTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(Profile_Activity.this);
			mDialog.setMessage(getResources().getString(R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) 
		{
			// pass_Image stays empty unless a photo was picked or taken in onActivityResult, in
			// which case it holds that photo as Base64 JPEG text.
			jsonupdate = GetJSON.postupdate(getResources().getString(R.string.update_profile) +Commonclass.token,
					emailId_String,name_String,phonenum_String,Commonclass.address,Commonclass.Countryselected_string,pass_Image,dateofbirth_string,genderString);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String status = jsonupdate.getString("status");
				if (status.equals("success")) 
				{
						Toast.makeText(Profile_Activity.this, jsonupdate.getString("message"), Toast.LENGTH_SHORT).show();
						edit_Image.setImageResource(R.drawable.edit);
						name_Details_Text.setEnabled(false);
				        phone_Details_Text.setEnabled(false);
				        address_Details_Text.setEnabled(false);
				        country_Details_Text.setEnabled(false);
				        email_Details_Text.setEnabled(false);
				        dateof_birth_Text.setClickable(false);
						person_Icon.setEnabled(false);
						genderItem.setEnabled(false);
							name_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
							phone_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
							address_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
							country_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
							dateof_birth_Text.setBackgroundColor(Color.parseColor("#ffffff"));
							email_Details_Text.setBackgroundColor(Color.parseColor("#ffffff"));
							genderItem.setBackgroundColor(Color.parseColor("#ffffff"));
							
							// Reloading the profile refreshes the name, country label and badges
							// as the server stored them.
							Getprofile task=new Getprofile();
							task.execute();
				}

				else {
					Toast.makeText(Profile_Activity.this, jsonupdate.getString("message"), Toast.LENGTH_SHORT).show();	
				}
				mDialog.dismiss();
			} catch (JSONException e) {
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred",Toast.LENGTH_SHORT).show();
				e.printStackTrace();

			}
		}
	}

	
	/**
	 * Redeems the cart for points, updates the shared counts and totals from the reply, then
	 * reloads the cart list with AddcartTask.
	 */
	public class ReedeemTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(Profile_Activity.this);
			mDialog.setMessage(getResources().getString(R.string.text_loading));
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) 
		{
			// Posts the product-id and cart-id arrays built at checkout, together with the current
			// total and available points.
			jsonreedeem = GetJSON.postreedeem(getResources().getString(R.string.reedeem) +Commonclass.token,Commonclass.product_Idarray,Commonclass.cartid_List,Commonclass.addcart_Total,Commonclass.addcart_Available_points);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String status = jsonreedeem.getString("status");
				if (status.equals("success")) 
				{
						Toast.makeText(Profile_Activity.this, jsonreedeem.getString("message"), Toast.LENGTH_SHORT).show();
						// Shared counts are overwritten from the reply before any view is updated,
						// because the badge rules below and AddcartTask read the shared values.
						Commonclass.reedeem_count=jsonreedeem.getString("count_redeem");
						Commonclass.addcart_Count=jsonreedeem.getString("cart_count");
						Commonclass.addcart_Available_points=jsonreedeem.getString("available_points");
						Commonclass.addcart_Total=jsonreedeem.getString("total");
		                Commonclass.addcart_Balance_points=jsonreedeem.getString("balance_points");
		                
		                
		                total_Text.setText(Commonclass.addcart_Total+" Pts");
						availablepoits_Text.setText(Commonclass.addcart_Available_points+ " Pts");
						balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
					    subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
					    shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
					    
					    promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
						promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
						promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
		                
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);	
						Commonclass.profile_Linear.setVisibility(View.GONE);
						
						if(Commonclass.reedeem_count.equals("0") || Commonclass.reedeem_count.equals(""))
					    {
						       review_bottom_relay.setVisibility(RelativeLayout.GONE);
					    }
					    else
					    {
					    	review_bottom_relay.setVisibility(RelativeLayout.VISIBLE);
							review_bottom_text.setText(Commonclass.reedeem_count);
							reviewaddcart_relay.setVisibility(RelativeLayout.VISIBLE);
							profileaddcart_addicontext1.setText(Commonclass.reedeem_count);
					    }
						
				           	
					     if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals(""))
							{
					    	    Commonclass.profileaddcart_IconText.setText("");
								Commonclass.profileaddcart_Iconrelay.setVisibility(RelativeLayout.GONE);
							}
							else
							{
							Commonclass.profileaddcart_IconText.setText(Commonclass.addcart_Count);
							Commonclass.profileaddcart_Iconrelay.setVisibility(RelativeLayout.VISIBLE);
							}
						// The cart list on screen is still the one before the redeem; AddcartTask
						// fetches the new list and rebuilds the adapter.
						AddcartTask task=new AddcartTask();
						task.execute();
				}
				else 
				{
					// Only this exact message text opens the update-address prompt; any other
					// failure message is shown as a toast.
					if (jsonreedeem.getString("message").equals("Please fill your address"))
					{
						UpdateAddressRelay.setVisibility(RelativeLayout.VISIBLE);
					}
					else
					{
					Toast.makeText(Profile_Activity.this, jsonreedeem.getString("message"), Toast.LENGTH_SHORT).show();
					}
				}
				
				mDialog.dismiss();
			} catch (JSONException e) {
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred",Toast.LENGTH_SHORT).show();
				e.printStackTrace();

			}
		}
	}
	
	
	
	
	 /**
	  * Downloads the profile photo from args[0] in the background and shows it as a RoundImage.
	  */
	 private class LoadImage extends AsyncTask<String, String, Bitmap> {
	   
		@Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        pDialog = new ProgressDialog(Profile_Activity.this);
	        pDialog.setMessage("Please Wait...");
	        pDialog.show();
	    }
		

	    @Override
	    protected Bitmap doInBackground(String... args) {
	        try {
	            InputStream in = (InputStream)new URL(args[0]).getContent();
	            // The result goes into the activity's bitmap field, and that field is returned; if
	            // the download throws, whatever the field held before is returned.
	            bitmap = BitmapFactory.decodeStream(in);
	            in.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return bitmap;

	    }

	    @Override
	    protected void onPostExecute(Bitmap image) {

	        // A null result leaves the current icon as it is; the dialog is closed in both cases.
	        if(image != null){

	        	roundimage = new RoundImage(image);
	        	person_Icon.setImageDrawable(roundimage);
	        
	            pDialog.dismiss();

	        }else{

	            pDialog.dismiss();

	        }
	    }
	}
	 
	 /**
	  * Fetches the cart, replaces Commonclass.addcart_Itemlist, rebuilds the adapter and refreshes
	  * the totals; when the count is "0" it also closes the cart panel.
	  */
	 private class AddcartTask extends AsyncTask<String, Void, String> {
			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				cartDialog = new ProgressDialog(Profile_Activity.this);
				cartDialog.setMessage("Please Wait...");
				cartDialog.setCancelable(false);
				cartDialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				String link=getResources().getString(R.string.view_cart) + Commonclass.token;
				jsonCart = GetJSON.getData(link);
				return "Success";
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					String status = jsonCart.getString("status");
					if (status.equals("success")) 
					{
						// The badge and panel decisions below use Commonclass.addcart_Count as
						// last set by the task that started this one, since this reply updates
						// only the list.
						Commonclass.addcart_Itemlist = ParseJSON.getAddcartProduct(jsonCart.toString());
					    
					    // An empty cart slides the panel down, hides the overlay and badge and
					    // resets the cart icon and flag, so the next icon tap shows the empty-cart
					    // toast instead.
					    if(Commonclass.addcart_Count.equals("0"))
					    {
					    	Animation animAl = AnimationUtils.loadAnimation(Profile_Activity.this, R.anim.slide_down);
							addcart_Relay.startAnimation(animAl);
							Commonclass.profile_Linear.setVisibility(View.GONE);
							addcart_Relay.setVisibility(View.GONE);
							
							addcart_iconrelay.setVisibility(RelativeLayout.GONE);
							Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
							Commonclass.addcart_iconClick=false;
					    }
					    else
					    {
					    	addcart_iconrelay.setVisibility(RelativeLayout.VISIBLE);
							addcart_AddIconText.setText(Commonclass.addcart_Count);
					    }

						addcart_adapter = new Addcart_Adapter(
								Profile_Activity.this,
								Commonclass.addcart_Itemlist, addcart_items,
								addcart_AddIconText, total_Text,
								availablepoits_Text,balancepoints_Text,addcart_iconrelay,
								addcart_Relay,Commonclass.profile_Linear,subtotalpoint_text,
								shippingpointtotal_text,promotionsubtotalpoint_text,
								promotionshippingtotal_text,promotiontotalpoint_text,
								heading_text,Commonclass.headingString);
						addcart_items.setAdapter(addcart_adapter);
						total_Text.setText(Commonclass.addcart_Total+" Pts");
						availablepoits_Text.setText(Commonclass.addcart_Available_points+ " Pts");
						balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
					    subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
					    shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
					    
					    promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
						promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
						promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
					    
					    
						cartDialog.dismiss();
					} 
					else 
					{
						Toast.makeText(Profile_Activity.this, jsonCart.getString("message").toString(), Toast.LENGTH_SHORT).show();
						if(Commonclass.addcart_Count.equals("0"))
					    {
							addcart_iconrelay.setVisibility(RelativeLayout.GONE);
							addcart_AddIconText.setVisibility(View.GONE);
					    }
						
						else
						{
							addcart_iconrelay.setVisibility(RelativeLayout.VISIBLE);
							addcart_AddIconText.setText(Commonclass.addcart_Count);
	
						}

					}
					cartDialog.dismiss();
				} catch (Exception e) {
					Toast.makeText(Profile_Activity.this, "Netconnection Error", Toast.LENGTH_SHORT).show();
					cartDialog.dismiss();
				}
			}
		}
	/**
	 * Loads the user's profile, fills the form and badges from it, and starts loading the profile
	 * photo.
	 */
	class Getprofile extends AsyncTask<String, Void, String> {

	    	 @Override
	    	    protected void onPreExecute() {
	    	        profileDialog = new ProgressDialog(Profile_Activity.this);
	    	        profileDialog.setMessage(getResources().getString(R.string.text_loading));
	    	        profileDialog.setCancelable(false);
	    	        profileDialog.show();
	    	        
	    	    }
	    
		@Override
		protected String doInBackground(String... arg0) {
			jsonprofile = GetJSON.getData(getResources().getString(R.string.get_profile) +Commonclass.token);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// The list is recreated and receives exactly one entry on success, so the loop
				// below runs once and the shared list always reflects the latest reply.
				Commonclass.profile_listItems = new ArrayList<Profile_Details>();
				String status = jsonprofile.getString("status");
				
				if (status.equals("success")) 
				{
				
					JSONObject user = jsonprofile.getJSONObject("user");
					
					Profile_Details profile_Items = new Profile_Details();
					
					profile_Items.setprofile_phone(user.getString("phone"));
					profile_Items.setprofile_Address(user.getString("addressline1"));
					profile_Items.setprofile_Country(user.getString("country"));
					profile_Items.setprofile_First_Name(user.getString("firstName"));
					profile_Items.setprofile_Image_url(user.getString("profile_image"));
					profile_Items.setprofile_points(user.getString("user_points"));
					profile_Items.setprofile_email(user.getString("email"));
					
					profile_Items.setgenderItemString(user.getString("gender"));
					profile_Items.setprofile_cart_count(jsonprofile.getString("cart_count"));
					profile_Items.setprofile_count_reedeem(jsonprofile.getString("count_redeem"));
					profile_Items.setprofile_available_points(jsonprofile.getString("available_points"));
					profile_Items.setDob(user.getString("dob"));
					
					// The redeem count is stored in Commonclass so the bottom badge and later
					// redeem checks use the server's value.
					Commonclass.reedeem_count=jsonprofile.getString("count_redeem");
		        
					Commonclass.profile_listItems.add(profile_Items);
				
					

					
					for (int i = 0; i < Commonclass.profile_listItems.size(); i++) 
					{
						person_Name.setText(Commonclass.profile_listItems.get(i).getprofile_First_Name());
						name_Details_Text.setText(Commonclass.profile_listItems.get(i).getprofile_First_Name());
						email_Details_Text.setText(Commonclass.profile_listItems.get(i).getprofile_email());
						phone_Details_Text.setText(Commonclass.profile_listItems.get(i).getprofile_phone());
						address_Details_Text.setText(Commonclass.profile_listItems.get(i).getprofile_Address());
						country_Details_Text.setText(Commonclass.profile_listItems.get(i).getprofile_Country());
						location_name.setText(Commonclass.profile_listItems.get(i).getprofile_Country());
						dateof_birth_Text.setText(Commonclass.profile_listItems.get(i).getDob());
						
						// An empty stored gender shows the placeholder, which the edit-confirm
						// step turns back into an empty string.
						if(Commonclass.profile_listItems.get(i).getgenderItemString().isEmpty())
						{
						genderItem.setText("Select Gender");
						}
						else
						{
							genderItem.setText(Commonclass.profile_listItems.get(i).getgenderItemString().toString());
						}

						
						if(Commonclass.profile_listItems.get(i).getprofile_count_reedeem().toString().equals("0") || Commonclass.profile_listItems.get(i).getprofile_count_reedeem().toString().equals(""))
					    {
					    	reviewaddcart_relay.setVisibility(RelativeLayout.GONE);
					    }
					    else
					    {	
							reviewaddcart_relay.setVisibility(RelativeLayout.VISIBLE);
							profileaddcart_addicontext1.setText(Commonclass.profile_listItems.get(i).getprofile_count_reedeem().toString());
					    }
						
						try 
						{

							imageURL = Commonclass.profile_listItems.get(i).getprofile_Image_url().toString();
						
							
							// When Commonclass.fb_Click is not set, the photo is loaded by
							// LoadImage in the background; otherwise getFacebookProfilePicture
							// fetches it directly within onPostExecute. Any failure is only
							// printed, so the form stays filled.
							if (Commonclass.fb_Click!=true) 
							{
								new LoadImage().execute(imageURL);
								
							} 
							else 
							{
								URL image_value = new URL(imageURL);
								Commonclass.bitmap = getFacebookProfilePicture(image_value);
								RoundImage roundimage1 = new RoundImage(Commonclass.bitmap);
								person_Icon.setImageDrawable(roundimage1);
							}
						
						} 
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
					}
					profileDialog.dismiss();
				}
				else 
				{
					profileDialog.dismiss();
				Toast.makeText(Profile_Activity.this, jsonprofile.getString("message"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) 
			{
				profileDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred",Toast.LENGTH_SHORT).show();
				e.printStackTrace();

			}
		}
		

    	/**
    	 * Opens a connection to the URL, decodes the stream into the activity's bitmap field and
    	 * returns that field; on IOException the previous bitmap value is returned.
    	 */
    	private Bitmap getFacebookProfilePicture(URL imageURL) {
    		try {
    			InputStream in = imageURL.openConnection().getInputStream();
    			bitmap = BitmapFactory.decodeStream(in);
    			in.close();
    			System.out.println("GET PROFILE PICTURE IMAGE"+imageURL);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}


    		return bitmap;
    	}

	}
	
	/**
	 * After a promotion payment, posts the cart ids and total, updates the shared points and
	 * counts, shows the redeem badge and reloads the cart with AddcartTask.
	 */
	private class PromotionPaypalTask extends AsyncTask<String, Void,String>
	{
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			promotionDialog = new ProgressDialog(Profile_Activity.this);
			promotionDialog.setMessage("Please Wait ...");
			promotionDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) 
		{
			// Reuses the cart-id list built at checkout, so the checkout click must have run
			// before this task.
			jsonPromotion = GetJSON.postpromotionpaypal(getResources().getString(R.string.promotionpaypal_transaction) +Commonclass.token,Commonclass.cartid_List,Commonclass.addcart_Total);
			
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String status = jsonPromotion.getString("status");
				if (status.equals("success")) 
				{
					Toast.makeText(Profile_Activity.this, jsonPromotion.getString("message"), Toast.LENGTH_SHORT).show();
					
					Commonclass.addcart_Available_points=jsonPromotion.getString("available_points");
					Commonclass.reedeem_count=jsonPromotion.getString("count_redeem");
					Commonclass.addcart_Count=jsonPromotion.getString("cart_count");
					review_bottom_relay.setVisibility(RelativeLayout.VISIBLE);
					review_bottom_text.setText(Commonclass.reedeem_count);
					
					AddcartTask task = new AddcartTask();
					 	task.execute();
					 	
					 	promotionDialog.dismiss();

				}
				else 
				{
					promotionDialog.dismiss();
					Toast.makeText(Profile_Activity.this, jsonPromotion.getString("message").toString(), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) 
			{
				promotionDialog.dismiss();
				Toast.makeText(getApplicationContext(),"Some Network Error Occurred",Toast.LENGTH_SHORT).show();
				e.printStackTrace();

			}
		}
		
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        // The camera returns a small thumbnail in the "data" extra. It is shown as a RoundImage,
        // then compressed as JPEG at quality 50 and Base64-encoded into pass_Image for UpdateTask.
        case 0:
            if (resultCode == RESULT_OK) 
            {
                editthumbnail = (Bitmap) data.getExtras().get("data");
                
                roundimage = new RoundImage(editthumbnail);
            	person_Icon.setImageDrawable(roundimage);
                
                if( editthumbnail!=null)
                {
                	tick_Icon.setVisibility(View.VISIBLE);
                }
                
                
                baos.reset();
                editthumbnail.compress(Bitmap.CompressFormat.JPEG, 50,baos);
                datanew = baos.toByteArray();
                pass_Image  = Base64.encodeToString(datanew, Base64.DEFAULT);
                }
            break;
        // The gallery returns a content Uri; querying its DATA column gives a file path that is
        // decoded into a bitmap. The Base64 copy is made only when decoding succeeds.
        case 1:
            if (resultCode == RESULT_OK) 
            {

                Uri selectedImage = data.getData();
                String[] filePath = { MediaStore.Images.Media.DATA };
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                editthumbnail = (BitmapFactory.decodeFile(picturePath));
                
                roundimage = new RoundImage(editthumbnail);
            	person_Icon.setImageDrawable(roundimage);
            
                if( editthumbnail!=null)
                {
                	tick_Icon.setVisibility(View.VISIBLE);
                
                	baos.reset();
                	editthumbnail.compress(Bitmap.CompressFormat.JPEG, 50,baos);
                	datanew = baos.toByteArray();
                	pass_Image  = Base64.encodeToString(datanew, Base64.DEFAULT);
                }

            }
            break;

        }
    }


		@Override
		protected void onResume() {
			
			super.onResume();
			heading_text.setText("Profile");
			// Rebuilds the cart adapter and totals on every return when the cart has items, so
			// changes made on other screens show up here.
			if(Commonclass.addcart_Itemlist.size()>0)
			{
			addcart_adapter = new Addcart_Adapter(this,Commonclass.addcart_Itemlist, addcart_items,addcart_AddIconText,total_Text, availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear, subtotalpoint_text,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,heading_text,Commonclass.headingString);
		    addcart_items.setAdapter(addcart_adapter);
		    addcart_AddIconText.setText(Commonclass.addcart_Count);
			total_Text.setText(Commonclass.addcart_Total+" Pts");
			availablepoits_Text.setText(Commonclass.addcart_Available_points+ " Pts");
			balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
		    subtotalpoint_text.setText(Commonclass.addcart_subtotalpoint+" Pts");
		    shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
		    
		    promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
			promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
			promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
			}
			
			// The flag is cleared before the task starts so each return from payment triggers
			// PromotionPaypalTask once.
			if(Commonclass.paypalClick!=false)
			{
				Commonclass.paypalClick=false;
				PromotionPaypalTask paypaltask = new PromotionPaypalTask();
		    	paypaltask.execute();
			}
			
		}

}

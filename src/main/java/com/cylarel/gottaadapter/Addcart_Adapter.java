/*
 * Shows cart rows and removes an item through two server requests in sequence. getView fills each
 * row and wires both the delete icon and its surrounding layout to a confirm dialog. Confirming
 * stores the row's cart id and starts DownloadWebPageTask1, which calls the remove endpoint,
 * copies the returned totals into static Commonclass fields and updates the summary views. On
 * success it starts DownloadWebPageTask2, which reloads the cart, replaces
 * Commonclass.addcart_Itemlist and puts a new adapter, built from the same views, on the list.
 * Amounts show as "$" values when Commonclass.promotionStatus is "Yes" and as points otherwise.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.connection.GetJSON;
import com.cylarel.connection.ParseJSON;
import com.cylarel.gottahaveit.R;
import com.cylarel.item.Addcart_Item;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Addcart_Adapter extends BaseAdapter{

	LayoutInflater li;
	Activity mcontext;
	/**
	 * Rows are read by position from this list; the constructor replaces this empty list with the
	 * caller's list reference.
	 */
	ArrayList<Addcart_Item> addcart_Itemlist=new ArrayList<Addcart_Item>();
	
	/**
	 * Summary, badge and panel views belong to the hosting screen. The adapter writes to them only
	 * after a removal, and it passes the same references on to the replacement adapter built in
	 * DownloadWebPageTask2.
	 */
	TextView total_Text,availablepoits_Text,balancepoints_Text,addcart_AddIconText;
	RelativeLayout profile_Linear,addcart_iconrelay,addcart_Relay,del_buttonRelay;
	ListView list_addcart;
	TextView subtotalPoint,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,header_Text; 
	
	String headingString;
	
	JSONObject json,jsoncart;
		/**
		 * The two tasks need separate dialogs because DownloadWebPageTask2 shows cartDialog before
		 * DownloadWebPageTask1 dismisses mDialog.
		 */
		protected ProgressDialog mDialog;
	
	protected ProgressDialog cartDialog;
	/**
	 * Holds the cart id of the row being removed. The confirm handler sets it just before starting
	 * DownloadWebPageTask1, and that task's doInBackground reads it, so one field serves every
	 * row.
	 */
	int addcart_ItemId;
	DisplayImageOptions options;
	
	boolean mTimeout=false;
	
	public Addcart_Adapter(Activity context,ArrayList<Addcart_Item> addcart_Itemlist,ListView addcart_items,TextView addcart_AddIconText,TextView total_Text,TextView availablepoits_Text,TextView balancepoints_Text,RelativeLayout addcart_iconrelay,RelativeLayout addcart_Relay,RelativeLayout profile_Linear,TextView subtotalpoint_text,TextView shippingpointtotal_text,TextView promotionsubtotalpoint_text,TextView promotionshippingtotal_text,TextView promotiontotalpoint_text,TextView header_Text,String headingString) {
		mcontext = context;
		this.addcart_Itemlist = addcart_Itemlist;
		this.list_addcart=addcart_items;
		this.addcart_AddIconText=addcart_AddIconText;
		this.total_Text=total_Text;
		this.availablepoits_Text=availablepoits_Text;
		this.balancepoints_Text=balancepoints_Text;
		this.addcart_iconrelay =  addcart_iconrelay;
		this.addcart_Relay=addcart_Relay;
		this.profile_Linear=profile_Linear;
		
		// Thumbnails are cached in memory and on disk and decoded as RGB_565, which takes 2 bytes
		// per pixel instead of the 4 of ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		this.subtotalPoint=subtotalpoint_text;
		this.shippingpointtotal_text=shippingpointtotal_text;
		this.promotionsubtotalpoint_text=promotionsubtotalpoint_text;
		this.promotionshippingtotal_text=promotionshippingtotal_text;
		this.promotiontotalpoint_text=promotiontotalpoint_text;
		this.header_Text=header_Text;
		this.headingString=headingString;
	}
	@Override
	public int getCount() {
		return addcart_Itemlist.size();
	}

	@Override
	public Object getItem(int position) {
		return addcart_Itemlist.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and convertView is not reused, so the listeners below
		// always capture this call's position.
		li = mcontext.getLayoutInflater();

		View v = li.inflate(R.layout.addcart_item_adapter, null);
		
		TextView text1     	=	(TextView)v.findViewById(R.id.addcart_text1);
		TextView text2  	=	(TextView)v.findViewById(R.id.addcart_text2);
		
		TextView item_Details 	=	(TextView)v.findViewById(R.id.del_text_num);
		final ImageView addcart_Imageicon=(ImageView)v.findViewById(R.id.addcart_pageicon);
		
		ImageView del_image=(ImageView)v.findViewById(R.id.del_button);
		del_buttonRelay=(RelativeLayout)v.findViewById(R.id.del_buttonRelay);

		text1.setText(addcart_Itemlist.get(position).getaddcartItem_Name());
		text2.setText(addcart_Itemlist.get(position).getaddcartItem_Title());
		// With promotions on, a product value of 25 is shown as "$25"; otherwise it is shown as
		// "25 Pts".
		if(Commonclass.promotionStatus.equals("Yes"))
		{
			item_Details.setText("$"+addcart_Itemlist.get(position).getaddcartItem_Productpoints()); 
		}
		else
		{
			item_Details.setText(addcart_Itemlist.get(position).getaddcartItem_Productpoints()+" Pts"); 

		}
		try {
			// An empty thumbnail path skips the load. The catch below swallows any exception
			// raised while building the URL or starting the load, which leaves the image view as
			// inflated.
			if(addcart_Itemlist.get(position).getcartImage_url_thumb().toString()!=null && !addcart_Itemlist.get(position).getcartImage_url_thumb().toString().isEmpty())
			{
				// The thumbnail field is a path relative to the url_image string resource, which
				// is prepended here. Every listener callback is empty, so nothing reacts to load
				// progress or failure.
				ImageLoader.getInstance().displayImage(mcontext.getResources().getString(R.string.url_image)+addcart_Itemlist.get(position).getcartImage_url_thumb().toString(),
						addcart_Imageicon,options,new SimpleImageLoadingListener() {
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
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri, View view, int current,
								int total) {
						
						}
					});

			}	
				} catch (Exception e) {
				}

		
		del_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder adb=new AlertDialog.Builder(mcontext);
				adb.setMessage("Are you sure you want to delete?");

				// Cancel closes the dialog without any action; only Ok starts the removal.
				adb.setNegativeButton("Cancel", null);
				adb.setPositiveButton("Ok", new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String pos = addcart_Itemlist.get(position).getcartId();  
						// Integer.valueOf throws NumberFormatException for a cart id that is not
						// numeric, and nothing in this handler catches it.
						addcart_ItemId=Integer.valueOf(pos);						
						DownloadWebPageTask1 task = new DownloadWebPageTask1();
						task.execute();
					}});
				adb.show();
			}
		});

		// Uses the same confirm flow as the icon, so tapping the area around the icon also removes
		// the item.
		del_buttonRelay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder adb=new AlertDialog.Builder(mcontext);
				adb.setMessage("Are you sure you want to delete?");

				adb.setNegativeButton("Cancel", null);
				adb.setPositiveButton("Ok", new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String pos = addcart_Itemlist.get(position).getcartId();  
						addcart_ItemId=Integer.valueOf(pos);						
						DownloadWebPageTask1 task = new DownloadWebPageTask1();
						task.execute();
					}});
				adb.show();
			}
		});
		return v;
	}

	// Removes the selected item from the cart on the server
	@SuppressWarnings("deprecation")
	class DownloadWebPageTask1 extends AsyncTask<String, Void, String> 
	{		
		@Override
		protected void onPreExecute() 
		{
			
			mDialog = new ProgressDialog(mcontext);
			
			mDialog.setMessage(mcontext.getResources().getString(R.string.text_loading));
			
			// Because the dialog cannot be cancelled, the screen stays blocked until onPostExecute
			// dismisses it.
			mDialog.setCancelable(false);
			
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) 
		{
			// The URL is the remove_cart resource followed by the session token and the id; for id
			// 42 it ends in "&cart_id=42". The response goes into the shared json field, which
			// onPostExecute reads on the UI thread.
			json=GetJSON.getData(mcontext.getResources().getString(R.string.remove_cart)+Commonclass.token+"&cart_id="+addcart_ItemId);
			// The result string is always the same; success or failure is decided from json in
			// onPostExecute.
			return "Success";
			
		} 
		
		@Override
		protected void onPostExecute(String result) 
		{

			super.onPostExecute(result);
			
			try 
			{
				if (json.getString("status").equals("success")) 
				{
					Toast.makeText(mcontext,json.getString("message"), Toast.LENGTH_SHORT).show();
					
					// Totals are kept as strings in static Commonclass fields, so
					// DownloadWebPageTask2 and other code that reads those fields see the values
					// from this response.
					Commonclass.addcart_Count=json.getString("cart_count");
					
					Commonclass.addcart_Available_points=json.getString("available_points");
					
					Commonclass.addcart_Total=json.getString("total");
					
					Commonclass.addcart_Balance_points=json.getString("balance_points");

					Commonclass.addcart_subtotalpoint=json.getString("subtotal");
					
					Commonclass.addcart_shippingpoint=json.getString("shipingcharge");

					// Promotion mode writes only the three promotion views; points mode writes the
					// five point views, each with a " Pts" suffix.
					if(Commonclass.promotionStatus.equals("Yes"))
					{
						promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
						promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
						promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total); 
					}
					else
					{
						
						total_Text.setText(Commonclass.addcart_Total+" Pts");
					
						availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
						
						balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
					
						subtotalPoint.setText(Commonclass.addcart_subtotalpoint+" Pts");
					
						shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
					}
					
					// A cart_count of "0" hides the badge and the shared profile panel and shows
					// the empty cart icon; any other count is shown on the badge.
					if(Commonclass.addcart_Count.equals("0"))
					{
						addcart_iconrelay.setVisibility(View.GONE);

						Commonclass.profile_Linear.setVisibility(View.GONE);
						
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
						
					}
					else
					{
						addcart_AddIconText.setText(Commonclass.addcart_Count);

						addcart_iconrelay.setVisibility(View.VISIBLE);
						
						Commonclass.addcart_iconnew.setImageResource(R.drawable.cart_black);
					}
					
					// The profile badge is updated only when Commonclass.profile_click is "1". In
					// that check an empty count counts as zero.
					if(Commonclass.profile_click.equals("1"))
					{
						if(Commonclass.addcart_Count.equals("0") || Commonclass.addcart_Count.equals(""))
						{
							Commonclass.profileaddcart_IconText.setText("");
							Commonclass.profileaddcart_Iconrelay.setVisibility(View.GONE);
						}
						else 
						{
							Commonclass.profileaddcart_IconText.setText(Commonclass.addcart_Count);
							Commonclass.profileaddcart_Iconrelay.setVisibility(View.VISIBLE);
						}
				} 
					  // execute runs onPreExecute at once on this thread, so cartDialog is already
					  // showing when mDialog is dismissed below. A dialog therefore stays up
					  // across both requests.
					  DownloadWebPageTask2 task2 = new DownloadWebPageTask2(); 
					  task2.execute();
				
				} 
				else 
				{ 
					// On a failure status the server message is shown and the cart is not
					// reloaded.
					Toast.makeText(mcontext,json.getString("message"),
							Toast.LENGTH_SHORT).show();
				}
					
				mDialog.dismiss();
			} catch (JSONException e) {
				// A key missing from the response ends up here; the dialog is still dismissed and
				// a toast is shown.
				mDialog.dismiss();
				Toast.makeText(mcontext.getApplicationContext(),"Some Network Error Occurred",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
	
	// Reloads the cart and refreshes the list and totals
	private class DownloadWebPageTask2 extends AsyncTask<String, Void, String> {
		
		@SuppressLint("NewApi") @Override
		protected void onPreExecute() {
			cartDialog = new ProgressDialog(mcontext);
			cartDialog.setMessage("Please Wait...");
			cartDialog.setCancelable(false);
			cartDialog.show();	
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			// The whole cart is reloaded from the view_cart resource followed by the token.
			String link=mcontext.getResources().getString(R.string.view_cart)+Commonclass.token;
			
			jsoncart=GetJSON.getData(link);
			
			return "Success";
		}
		
		

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (jsoncart.getString("status").equals("success")) {
					// The parsed list replaces the shared static list, which the new adapter below
					// reads.
					Commonclass.addcart_Itemlist = ParseJSON
							.getAddcartProduct(jsoncart.toString());

					
					// This check uses the count saved by DownloadWebPageTask1, not a value from
					// this response, so the task has to run after a removal has set it.
					if (Commonclass.addcart_Count.equals("0")) 
					{ 
						// The cart panel slides down and is hidden together with the badge, the
						// empty icon is restored, addcart_iconClick is cleared and the header goes
						// back to headingString.
						Animation animAl = AnimationUtils.loadAnimation(mcontext, R.anim.slide_down);
						
							addcart_Relay.startAnimation(animAl);
							Commonclass.profile_Linear.setVisibility(View.GONE);
							addcart_Relay.setVisibility(View.GONE);
							addcart_iconrelay.setVisibility(View.GONE);
							
							Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);

							Commonclass.addcart_iconClick=false;
							
							header_Text.setText(headingString);
						
					}
					else
					{
						addcart_iconrelay.setVisibility(View.VISIBLE);
						
						addcart_AddIconText.setText(Commonclass.addcart_Count);
						
					}
					
					// A new adapter replaces this one instead of refreshing it, and gets the same
					// views so later removals update the same screen. It is passed
					// Commonclass.profile_Linear rather than this adapter's own field.
					Addcart_Adapter addcart = new Addcart_Adapter(mcontext,Commonclass.addcart_Itemlist,list_addcart,addcart_AddIconText,total_Text,availablepoits_Text,balancepoints_Text,addcart_iconrelay,addcart_Relay,Commonclass.profile_Linear,subtotalPoint,shippingpointtotal_text,promotionsubtotalpoint_text,promotionshippingtotal_text,promotiontotalpoint_text,header_Text,headingString);
					list_addcart.setAdapter(addcart);
					
					// Totals are rewritten from the static fields set by the removal response,
					// because no totals are read from jsoncart.
					if(Commonclass.promotionStatus.equals("Yes"))
					{
						promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
						promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
						promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total); 
					}
					else
					{
						
						total_Text.setText(Commonclass.addcart_Total+" Pts");
					
						availablepoits_Text.setText(Commonclass.addcart_Available_points+" Pts");
						
						balancepoints_Text.setText(Commonclass.addcart_Balance_points+" Pts");
					
						subtotalPoint.setText(Commonclass.addcart_subtotalpoint+" Pts");
					
						shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
					}
					cartDialog.dismiss();	
				} else {
					Toast.makeText(mcontext,jsoncart.getString("message").toString(), Toast.LENGTH_SHORT).show();
					// On a failure status the badge still follows the last known count; a count of
					// "0" hides both the badge container and its text.
					if (Commonclass.addcart_Count.equals("0")) 
					{
						addcart_iconrelay.setVisibility(View.GONE);
						addcart_AddIconText.setVisibility(View.GONE);
					}
					else
					{
						addcart_iconrelay.setVisibility(View.VISIBLE);
						
						addcart_AddIconText.setText(Commonclass.addcart_Count);
						
					}
						
					cartDialog.dismiss();
				}
				cartDialog.dismiss();
				
				} catch (Exception e) {
					// Any exception, including a missing status key, shows a toast and closes the
					// dialog.
					Toast.makeText(mcontext,"Netconnection Error",Toast.LENGTH_SHORT).show();
					cartDialog.dismiss();
				}	
			}
		}
	}

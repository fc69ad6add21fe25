/*
 * Registers a new account and then loads the product catalogue before opening the home screen. The
 * signup button checks that all three fields are filled and that a network is connected, then
 * starts LoadData. LoadData posts the registration and, on success, stores points, redeem count
 * and token in Commonclass. It then starts AllcatogoryTask, which uses that token to fetch and
 * parse the category list into Commonclass.listProduct. Both tasks write their server reply into
 * the shared json field, and each reads it back in its own onPostExecute.
 */
package com.cylarel.gottahaveit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.connection.GetJSON;
import com.cylarel.connection.ParseJSON;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class Signup_Activity extends Activity {
	Button signup_btn;
	EditText name_Text,email_Text,password_Text,username_Text;
	String email,repassword,password;
	boolean mTimeout = false;
	JSONObject json;
	ImageView upload_Image;
    byte[] datanew;
    Bitmap thumbnail;
    public static String baseimage_String ;
	private ProgressDialog cmDialog;
	private ProgressDialog Dialog;
	protected ProgressDialog mDialog;
    int CAMERA_PIC_REQUEST=0;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    String status;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_layout);
		name_Text = ( EditText ) findViewById(R.id.repassword_text);
		email_Text = ( EditText ) findViewById(R.id.emailaddress_text);
		password_Text = ( EditText ) findViewById(R.id.password_text);
		signup_btn = (Button) findViewById(R.id.signup_button);
		// Fields are read at click time, so edits made after an earlier failed attempt are picked
		// up.
		signup_btn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				email= email_Text.getText().toString();
				repassword = name_Text.getText().toString();
				password = password_Text.getText().toString();
				if(email.equals("")||repassword.equals("")||password.equals("")){
					Toast.makeText(Signup_Activity.this, "Please Enter All Fields", Toast.LENGTH_SHORT).show();
				}
				else if(!email.equals("")&&!repassword.equals("")&&!password.equals("")) {
					networkcheck();
				}
				}
			
			// LoadData starts only when there is an active, connected network; otherwise the click
			// ends with no message and no dialog.
			private void networkcheck() {

				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					LoadData load = new LoadData();
					load.execute();
				}


			}

			
		});
	}
	@Override
	public void onBackPressed() {
			finish();
    }
	/**
	 * Runs the registration request off the UI thread, showing a progress dialog from onPreExecute
	 * until onPostExecute dismisses it.
	 */
	private class LoadData extends AsyncTask<String, Void, String> {
		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(Signup_Activity.this);
			Dialog.setMessage("Please Wait ...");
			Dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
	
			 // The reply is kept in the activity-wide json field rather than returned, and the
			 // "Success" string is never checked. The value "1" and the device and GCM ids from
			 // Commonclass go along with the form fields.
			 json = GetJSON.postregister(getResources().getString(R.string.register_url), email, "1",password,repassword,Commonclass.device_id,Commonclass.gcm_ID);
					
				return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				// If the request produced no JSON or a key is absent, the exception lands in the
				// catch below, which shows a network error toast.
				if(json.getString("status").equals("success")){
				Toast.makeText(Signup_Activity.this,json.getString("message"), Toast.LENGTH_SHORT).show();
				Commonclass.addcart_Available_points =json.getString("available_points");
				Commonclass.reedeem_count =json.getString("count_redeem");
				// The token must be saved before AllcatogoryTask runs, because that task builds
				// its URL from Commonclass.token.
				Commonclass.token =json.getString("token");
				Commonclass.address = "";
				// The second task overwrites the shared json field; this is fine only because this
				// method has already read every key it needs above.
				AllcatogoryTask load = new AllcatogoryTask();
				load.execute();
				}
				else
				{
					Toast.makeText(Signup_Activity.this,json.getString("message"), Toast.LENGTH_SHORT).show();
				}
				Dialog.dismiss();
			} catch (Exception e) {
				Dialog.dismiss();
				Toast.makeText(getApplicationContext(), "Some Network Error Occurred", Toast.LENGTH_SHORT).show(); 
				e.printStackTrace();
			}

	
		}
	}
	/**
	 * Fetches the category list with the new token and moves to HomePage_Activity. Its dialog is
	 * not cancelable, so the user waits for the reply.
	 */
	private class AllcatogoryTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {

			cmDialog = new ProgressDialog(Signup_Activity.this);
			cmDialog.setMessage("Please Wait...");
			cmDialog.setCancelable(false);
			cmDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// The token is appended directly to the configured URL string, with no separator added
			// here.
			String link = getResources().getString(R.string.total_category_list) + Commonclass.token;
			json = GetJSON.getData(link);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				if (json.getString("status").equals("success")) {
					Commonclass.listProduct = ParseJSON.getListProduct(json.toString());
					// An empty list after a "success" status only closes the dialog and leaves the
					// user on the signup screen.
					if(Commonclass.listProduct.size()>0){
						Toast.makeText(Signup_Activity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
						Intent in = new Intent(Signup_Activity.this, HomePage_Activity.class);
						startActivity(in);
					}

				} else {
					Toast.makeText(Signup_Activity.this, json.getString("message").toString(), Toast.LENGTH_SHORT).show();
				}
				cmDialog.dismiss();
			} catch (Exception e) {
				// Any parse or missing-field error also ends here and dismisses the dialog, so it
				// never stays on screen.
				Toast.makeText( Signup_Activity.this, "Netconnection Error", Toast.LENGTH_SHORT).show();
				cmDialog.dismiss();
			}
		}
	}

}

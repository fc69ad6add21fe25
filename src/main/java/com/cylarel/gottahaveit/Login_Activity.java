/*
 * Signs a user in with email and password, then loads the product catalogue and opens the home
 * page. The login button checks that both fields are filled and a network is connected, then
 * LoadData posts the credentials. On success it copies the token, points and user details into
 * static Commonclass fields, saves the credentials and device identifiers in the "your_prefs"
 * preferences, and starts AllcatogoryTask. That task fetches the category list with the token,
 * parses it into Commonclass.listProduct and opens HomePage_Activity only if the list is not
 * empty. Both tasks share the json field, the second overwriting the login response.
 */
package com.cylarel.gottahaveit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.connection.GetJSON;
import com.cylarel.connection.ParseJSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class Login_Activity extends Activity {

	EditText login_Username, login_Password;
	Button userLogin_Btn, signup_Button;
	private ProgressDialog Dialog;
	JSONObject json;
	boolean mTimeout = false;
	protected ProgressDialog mDialog;
	protected ProgressDialog cmDialog;
	List<String> mResult = new ArrayList<String>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginpage);
		// Relaxes the thread policy so that disk and network operations on the main thread are not
		// flagged by StrictMode.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		login_Username = (EditText) findViewById(R.id.login_username);
		login_Password = (EditText) findViewById(R.id.login_password);
		userLogin_Btn = (Button) findViewById(R.id.userbt_login);
		signup_Button = (Button) findViewById(R.id.signup_btn);

		userLogin_Btn.setOnClickListener(new OnClickListener() {
			private void networkcheck() {
				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				// getActiveNetworkInfo returns null when no network is active, so both checks are
				// needed before starting the request.
				if (networkInfo != null && networkInfo.isConnected()) {
					LoadData load = new LoadData();
					load.execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"No Network Connection", Toast.LENGTH_SHORT).show();

				}
			}

			@Override
			public void onClick(View v) {
				// These flags mark a plain login rather than a social one; social_network is sent
				// with the request and saved later. UserName and Password are copied even when the
				// empty check below rejects them.
				Commonclass.social_network = "No";
				Commonclass.fb_Click = false;
				Commonclass.gplus_Click = false;
				Commonclass.UserName = login_Username.getText().toString();
				Commonclass.Password = login_Password.getText().toString();
				if (login_Username.getText().toString().equals("")
						|| login_Password.getText().toString().equals("")) {
					Toast.makeText(Login_Activity.this,
							"Please Enter All Fields", Toast.LENGTH_SHORT)
							.show();
				} else {
					networkcheck();
				}

			}
		});

		signup_Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Login_Activity.this, Signup_Activity.class);
				startActivity(i);
			}
		});

		// A saved login, handed on by the start screen, logs in as the button does.
		if (getIntent().hasExtra("Email")) {
			login_Username.setText(getIntent().getStringExtra("Email"));
			login_Password.setText(getIntent().getStringExtra("Password"));
			// performClick runs the same listener, so the empty-field and network checks still
			// apply to the saved values.
			userLogin_Btn.performClick();
		}
	}

	private class LoadData extends AsyncTask<String, Void, String> {
		@Override
		@SuppressLint("NewApi")
		protected void onPreExecute() {
			// This dialog is cancelable by default, unlike the non-cancelable cmDialog of the next
			// step.
			Dialog = new ProgressDialog(Login_Activity.this);
			Dialog.setMessage("Please Wait ...");
			Dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The request carries the typed credentials plus the device flag, device id and GCM id
			// from Commonclass, with empty strings in the remaining positions.
			json = GetJSON.postlogin(getResources()
					.getString(R.string.login_url),
					login_Username.getText().toString(), login_Password
							.getText().toString(),
					Commonclass.social_network, "", Commonclass.deviceFlag, "",
					"", "", Commonclass.device_id, Commonclass.gcm_ID);

			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				if (json.getString("status").equals("success")) {
					Toast.makeText(Login_Activity.this,
							json.getString("message"), Toast.LENGTH_SHORT)
							.show();
					if (json.getString("status").equals("success")) {

						// A missing key throws, and the catch below shows the network error toast;
						// fields assigned before the failing key keep their new values and nothing
						// is saved to preferences.
						Commonclass.token = json.getString("token");
						Commonclass.addcart_Available_points = json
								.getString("available_points");
						JSONObject userobj = json.getJSONObject("user");
						Commonclass.first_Name = userobj.getString("firstName");
						Commonclass.personPhotoUrl = userobj
								.getString("profile_image");
						Commonclass.reedeem_count = json
								.getString("count_redeem");

						Commonclass.address = json.getJSONObject("user")
								.getString("addressline1");
						SharedPreferences sp = getSharedPreferences(
								"your_prefs", Activity.MODE_PRIVATE);
						Editor editor = sp.edit();

						editor.putString("Email", Commonclass.UserName);
						editor.putString("Password", Commonclass.Password);
						editor.putString("UserEmail",
								"");
						editor.putString("social_network",
								Commonclass.social_network);
						editor.putString("device_id", Commonclass.device_id);
						editor.putString("gcm_ID", Commonclass.gcm_ID);
						editor.putString("deviceFlag", Commonclass.deviceFlag);
						editor.putString("firstname", Commonclass.first_Name);
						// last_Name is not set from this response, so whatever Commonclass already
						// holds is saved.
						editor.putString("lastname", Commonclass.last_Name);
						editor.putString("profile_image",
								Commonclass.personPhotoUrl);

						// Each putString returns the editor, so this line writes Email and
						// Password again from the fields and prints the editor object rather than
						// the values.
						System.out
								.println("CHECK USER EMAIL"
										+ editor.putString(
												"Email",
												login_Username.getText()
														.toString())
										+ ","
										+ editor.putString("Password",
												login_Password.getText()
														.toString()));
						// commit writes the preferences synchronously, before the catalogue
						// request starts.
						editor.commit();
						Dialog.dismiss();

						// The login dialog is already dismissed, and the catalogue task shows its
						// own non-cancelable one.
						AllcatogoryTask load = new AllcatogoryTask();
						load.execute();
					}
				} else {
					Dialog.dismiss();
					Toast.makeText(Login_Activity.this,
							json.getString("message").toString(),
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				Dialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}

		}
	}

	public class AllcatogoryTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			cmDialog = new ProgressDialog(Login_Activity.this);
			cmDialog.setMessage("Please Wait...");
			cmDialog.setCancelable(false);
			cmDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Uses the token stored by the login step; json, shared with LoadData, is replaced by
			// this response.
			String link = getResources()
					.getString(R.string.total_category_list)
					+ Commonclass.token;
			json = GetJSON.getData(link);

			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (json.getString("status").equals("success")) {

					Commonclass.listProduct = ParseJSON.getListProduct(json
							.toString());
					// With an empty catalogue nothing happens beyond dismissing the dialog, and
					// the user stays on the login screen.
					if (Commonclass.listProduct.size() > 0) {
						Toast.makeText(Login_Activity.this, "Please Wait...",
								Toast.LENGTH_SHORT).show();
						Intent in = new Intent(Login_Activity.this,
								HomePage_Activity.class);
						startActivity(in);
					}
				} else {
					Toast.makeText(Login_Activity.this,
							json.getString("message").toString(),
							Toast.LENGTH_SHORT).show();
				}
				cmDialog.dismiss();
			} catch (Exception e) {
				// Any failure, including a missing key, a null response or a catalogue that fails
				// to parse, ends here with the dialog dismissed.
				Toast.makeText(Login_Activity.this, "Netconnection Error",
						Toast.LENGTH_SHORT).show();
				cmDialog.dismiss();
			}

		}
	}

	@Override
	public void onBackPressed() {
		// Back simply closes this screen.
		finish();
	}
}

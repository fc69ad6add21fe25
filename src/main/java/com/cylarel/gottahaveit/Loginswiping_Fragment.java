package com.cylarel.gottahaveit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * The app's start, and where logout returns to: it leads into Login_Activity, which also offers
 * sign-up. A login that Login_Activity saved (and logout clears) is handed on for it to log in with.
 */
public class Loginswiping_Fragment extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent login = new Intent(this, Login_Activity.class);
		SharedPreferences sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
		String email = sp.getString("Email", "");
		if (!email.isEmpty()) {
			login.putExtra("Email", email);
			login.putExtra("Password", sp.getString("Password", ""));
		}
		startActivity(login);
		finish();
	}
}

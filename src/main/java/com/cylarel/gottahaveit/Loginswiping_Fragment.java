package com.cylarel.gottahaveit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's start, and where logout returns to: it leads straight into Login_Activity, which
 * also offers sign-up.
 */
public class Loginswiping_Fragment extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, Login_Activity.class));
		finish();
	}
}

/*
 * Holds the push-messaging registration settings and a helper that sends a text message as a
 * broadcast intent.
 */
package com.cylarel.gottahaveit;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	public static final String SERVER_URL = "http://10.0.2.2/gcm_server_php/register.php";
	public static final String TAG = "GCM";

	public static final String DISPLAY_MESSAGE_ACTION = "com.cylarel.gottahaveit.DISPLAY_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";
	public static String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Any receiver registered for DISPLAY_MESSAGE_ACTION reads the text from the "message" extra.
	 */
	public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}

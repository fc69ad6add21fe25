package com.cylarel.gottahaveit;

/**
 * Push message handling. Notification_Activity reloads its list on resume while
 * notification_Click is true.
 */
public class GCMIntentService {

	public static boolean notification_Click = false;
}

/*
 * Keeps at most one partial wake lock in a static field; acquire releases any held lock before
 * taking a fresh one, and release nulls it, so repeated calls stay harmless.
 */
package com.cylarel.gottahaveit;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one partial wake lock while a push message is handled.
 */
public abstract class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		// Drops the earlier lock so none leaks.
		if (wakeLock != null) {
			wakeLock.release();
		}
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "gottahaveit:WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}

package com.google.android.gcm;

import android.content.Context;

/**
 * STAND-IN for Google's GCM push client, which no registry serves. The app registers nothing,
 * so there is nothing to release.
 */
public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	public static void onDestroy(Context context) {
	}
}

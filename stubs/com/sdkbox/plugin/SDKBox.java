// Stand-in for the SDKBox plugin host, with no plugins: the lifecycle calls hand on to nothing,
// and no plugin takes a back press or an activity result.
package com.sdkbox.plugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class SDKBox {
	private static final String TAG = "SDKBox";
	private static Activity activity;

	public static void init(Activity a) {
		activity = a;
		Log.d(TAG, "init " + activity.getClass().getSimpleName());
	}

	public static void onStart() {
		Log.d(TAG, "onStart");
	}

	public static void onStop() {
		Log.d(TAG, "onStop");
	}

	public static void onResume() {
		Log.d(TAG, "onResume");
	}

	public static void onPause() {
		Log.d(TAG, "onPause");
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + ": no plugin took it");
		return false;
	}

	public static boolean onBackPressed() {
		Log.d(TAG, "onBackPressed: no plugin took it");
		return false;
	}
}

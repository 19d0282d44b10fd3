// Stand-in for the Adfurikun banner: a plain solid bar that shows while it rotates ads.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
	private static final String TAG = "AdfurikunLayout";
	private String appKey;

	public AdfurikunLayout(Context context) {
		super(context);
	}

	public void setAdfurikunAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void startRotateAd() {
		setBackgroundColor(0xFF1565C0);
		Log.d(TAG, "rotating " + appKey);
	}

	public void onResume() {
		Log.d(TAG, "resumed " + appKey);
	}

	public void onPause() {
		Log.d(TAG, "paused " + appKey);
	}

	public void destroy() {
		setBackground(null);
		Log.d(TAG, "destroyed " + appKey);
	}
}

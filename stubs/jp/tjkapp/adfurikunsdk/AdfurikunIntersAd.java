// Stand-in for the Adfurikun interstitials: it keeps the added settings in order and shows (logs)
// one until it has been shown its maximum count of times.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdfurikunIntersAd {
	private static final String TAG = "AdfurikunIntersAd";
	public static final int ERROR_NO_SETTING = 1;
	private static final List<Setting> settings = new ArrayList<>();

	private static class Setting {
		final String appKey;
		final String name;
		final int maxCount;
		int shown;

		Setting(String appKey, String name, int maxCount) {
			this.appKey = appKey;
			this.name = name;
			this.maxCount = maxCount;
		}
	}

	public static void addIntersAdSetting(Activity activity, String appKey, String name, int frequency,
			int maxCount, String cancelText, String customText) {
		settings.add(new Setting(appKey, name, maxCount));
		Log.d(TAG, "setting " + (settings.size() - 1) + ": " + name + ", at most " + maxCount);
	}

	public static void showIntersAd(Activity activity, int index, OnAdfurikunIntersAdFinishListener listener) {
		if (index >= settings.size()) {
			Log.d(TAG, "no setting " + index);
			listener.onAdfurikunIntersAdError(index, ERROR_NO_SETTING);
			return;
		}
		Setting setting = settings.get(index);
		if (setting.shown >= setting.maxCount) {
			Log.d(TAG, "maximum reached: " + setting.name);
			listener.onAdfurikunIntersAdMaxEnd(index);
			return;
		}
		setting.shown++;
		Log.d(TAG, "shown " + setting.name + " (" + setting.appKey + ") " + setting.shown + "/" + setting.maxCount);
		listener.onAdfurikunIntersAdClose(index);
	}

	public static void adfurikunIntersAdFinalizeAll() {
		settings.clear();
		Log.d(TAG, "all settings finalized");
	}
}

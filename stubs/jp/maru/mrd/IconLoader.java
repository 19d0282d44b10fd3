// Stand-in for the icon ad network's loader: it keeps its media code, refresh interval and cells,
// and whether it is loading.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {
	private static final String TAG = "IconLoader";
	private final String mediaCode;
	private int refreshInterval;
	final List<IconCell> cells = new ArrayList<>();
	private boolean loading;

	public IconLoader(String mediaCode, Context context) {
		this.mediaCode = mediaCode;
	}

	public void setRefreshInterval(int seconds) {
		refreshInterval = seconds;
	}

	public void startLoading() {
		loading = true;
		Log.d(TAG, "loading " + mediaCode + " into " + cells.size() + " cells every " + refreshInterval + "s");
	}

	public void stopLoading() {
		loading = false;
		Log.d(TAG, "stopped " + mediaCode);
	}
}

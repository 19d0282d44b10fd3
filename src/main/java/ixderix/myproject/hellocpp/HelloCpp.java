/*
 * Hosts the Cocos2d-x native game in an Android activity and adds a splash overlay, a bottom
 * banner, icon ads, interstitial ads, Lobi rankings, tweet links and image sharing around it. The
 * static field me holds the running activity, so the static helpers only work after onCreate has
 * run. The integer "adboolint" in the "Cocos2dxPrefsFile" preferences decides whether onCreate
 * builds the ad views, and onResume, onPause and onDestroy read the same key before touching them.
 * Static helpers post their view and ad work to the UI thread through runOnUiThread.
 */
package ixderix.myproject.hellocpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.kayac.lobi.sdk.LobiCore;
import com.kayac.lobi.sdk.LobiCoreAPI;
import com.kayac.lobi.sdk.ranking.LobiRanking;
import com.kayac.lobi.sdk.ranking.LobiRankingAPI;
import com.sdkbox.plugin.SDKBox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public  class  HelloCpp  extends Cocos2dxActivity implements OnAdfurikunIntersAdFinishListener {
	static final String IMOBILE_BANNER_PID = "YOUR_ADFURIKUN_APP_KEY";
	static final String IMOBILE_BANNER_MID = "YOUR_IMOBILE_MEDIA_ID";
	static final String IMOBILE_BANNER_SID = "YOUR_IMOBILE_SPOT_ID";
	/**
	 * Set first thing in onCreate and used by every static helper for context, preferences and
	 * starting activities.
	 */
	private static Activity me = null;
	/**
	 * Full-screen overlay added in onCreate; the first onResume hides it and clears the field, so
	 * later resumes skip it.
	 */
	static View splashView;
	static View viewa;

	/**
	 * Created only when "adboolint" is 0; openEndAd destroys it and sets it to null.
	 */
	static AdfurikunLayout adfurikunView;

	/**
	 * Points at this activity so the static show methods can route interstitial callbacks to it.
	 */
	static OnAdfurikunIntersAdFinishListener intersAdListener;
	static Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Assigned before the preference reads below, which go through me.
		me = this;
		// If inflating or adding the splash throws, startup continues, and onResume's null check
		// copes with splashView never being set.
		try {
			FrameLayout.LayoutParams splashParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);

			splashView = getLayoutInflater().inflate(R.layout.sprash, null);
			addContentView(splashView, splashParams);

		} catch (Exception e) {
			e.printStackTrace();
		}

		SDKBox.init(this);
		SharedPreferences pre = me.getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
		// A missing key reads as 0, so ads are on until the flag is stored as something else.
		int adFlag = pre.getInt("adboolint", 0);

		// Ads are set up only while the "adboolint" flag is unset
		if(adFlag == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display disp = wm.getDefaultDisplay();
			disp.getMetrics(metrics);



			adfurikunView = new AdfurikunLayout(HelloCpp.this);
			intersAdListener = this;

			// The banner spans the full width at the resource-defined height and sits at the
			// bottom over the game view.
			int adHeight = getResources().getDimensionPixelSize(R.dimen.ad_height);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adHeight);
			params.gravity = Gravity.BOTTOM;
			addContentView(adfurikunView, params);
			adfurikunView.setAdfurikunAppKey("YOUR_ADFURIKUN_APP_KEY");
			adfurikunView.startRotateAd();

			// The loader is static, so it is built once per process and reused if the activity is
			// created again.
			if (myIconLoader == null) {
				myIconLoader = new IconLoader<Integer>("YOUR_ASTA_MEDIA_CODE", this);
				myIconLoader.setRefreshInterval(60);
			}

			// Converts dp to pixels with rounding; at density 2.0 the margin is (int)(40.5) = 40
			// px and the icon is (int)(160.5) = 160 px square.
			int margin_y = (int) ((20) * metrics.density + 0.5f);
			int px = (int) ((80) * metrics.density + 0.5f);

			FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(px, px);
			iconParams.setMargins(0, margin_y, 0, 0);
			iconParams.gravity = Gravity.RIGHT;

			try {
				View adCells = getLayoutInflater().inflate(R.layout.icon, null);
				// The icon view is attached only when the inflated root is an IconCell.
				if (adCells instanceof IconCell) {
					((IconCell) adCells).addToIconLoader(myIconLoader);
					addContentView(adCells, iconParams);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			handler = new Handler();

			// Lobi setup and signup run whatever the ad flag is; the signup result is ignored.
			LobiCore.setup( me );
			LobiCoreAPI.signupWithBaseName("trees", new LobiCoreAPI.APICallback() {
				@Override
				public void onResult(int resultCode, JSONObject response) {

				}
			});


    }

    @Override
    public Cocos2dxGLSurfaceView  onCreateView()  {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
    }
    static {
	// Loads the native game library when the class is initialised, before any activity instance
	// exists.
	System.loadLibrary("cocos2dcpp");
    }
	public static void openTweetDialog(String message){
		// The message goes into the URL as is, then each '#' becomes %23 so hashtags are not read
		// as a URL fragment, e.g. "hi #a" gives status=hi %23a.
		String tweetUrl = String.format("http://twitter.com/home?status=%s", message);
		tweetUrl = tweetUrl.replaceAll("#", "%23");
		Uri uri = Uri.parse(tweetUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		me.startActivity(intent);


	}
	public static void openInterAd(){
		me.finish();
	}

	public static void openEndAd(){
		// Icon loading stops on the calling thread, while the banner teardown is posted to the UI
		// thread.
		myIconLoader.stopLoading();
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adfurikunView.removeAllViews();
				adfurikunView.destroy();
				adfurikunView = null;
			}
		});



	}


	public static void loadInterAD() {
		Log.d("ｺｸﾅｲ", "ｺｸﾅｲ");
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Registers the interstitial setting used by showInterAdjp; loadInterADuk differs
				// only in key, title and the fourth argument (3 here, 5 there).
				AdfurikunIntersAd.addIntersAdSetting(me, "YOUR_ADFURIKUN_INTERS_APP_KEY_JP", "TREEおすすめ", 1, 3, "", "");
			}
		});
	}
	public static void loadInterADuk() {
		Log.d("ｺｸﾅｲ", "ｺｸﾅｲ");
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdfurikunIntersAd.addIntersAdSetting(me, "YOUR_ADFURIKUN_INTERS_APP_KEY_OTHER", "AD", 1, 5, "", "");
			}
		});
	}



	public static void showInterAdjp(){
		Log.d("ｺｸﾅｲ", "ｺｸﾅｲ");
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Shows the interstitial at index 0; its callbacks arrive on this activity through
				// intersAdListener.
				AdfurikunIntersAd.showIntersAd(me, 0, intersAdListener);
			}
		});

	}

	public static void showInterAduk(){
		Log.d("ｺｸﾅｲ", "ｺｸﾅｲ");
		Log.d("ｺｸﾅｲ", "ｺｸﾅｲ");
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdfurikunIntersAd.showIntersAd(me, 0, intersAdListener);
			}
		});

	}



    @Override
    protected void onResume() {
	super.onResume();
		SDKBox.onResume();


		if(splashView != null){
			splashView.setVisibility(View.GONE);
			Log.d("viewremove", "*** NativeCodeAst is not initialized!");
			splashView = null;
		}

		SharedPreferences pre = me.getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
		int adFlag = pre.getInt("adboolint", 0);

		if(adFlag == 0) {
			// Runs only when the flag is 0, matching onCreate, which built adfurikunView and
			// myIconLoader under the same check.
			adfurikunView.onResume();


			if (viewa == null) {
				Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");

			} else {
				viewa.setVisibility(View.INVISIBLE);
			}
			// Restarts icon loading on each resume; onPause stops it again.
			myIconLoader.startLoading();
		}

    }
	@Override
	public void finish() {
		super.finish();

	}
    protected void onDestroy() {
	super.onDestroy();
		SharedPreferences pre = me.getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
		int adFlag = pre.getInt("adboolint", 0);

		if(adFlag == 0) {
			// Releases interstitial settings and the banner under the same flag check that created
			// them.
			AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
			adfurikunView.destroy();

		}
	}

	@Override
	public void onAdfurikunIntersAdClose(int i) {

	}

	@Override
	public void onAdfurikunIntersAdCustomClose(int i) {

	}

	@Override
	public void onAdfurikunIntersAdError(int i, int i1) {



	}

	@Override
	public void onAdfurikunIntersAdMaxEnd(int i) {
	// Clears all interstitial settings, then registers one again chosen by locale; only an exact
	// ja_JP default matches Locale.JAPAN, so plain "ja" takes the other branch, which here uses 3
	// instead of loadInterADuk's 5.
	AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();

			Locale locale = Locale.getDefault();
			if (Locale.JAPAN.equals(locale)) {
				Log.d("ｺｸﾅｲ", "ｺｸﾅｲ");
				me.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AdfurikunIntersAd.addIntersAdSetting(me, "YOUR_ADFURIKUN_INTERS_APP_KEY_JP", "TREEおすすめ", 1, 3, "", "");
					}
				});
			}else{
				Log.d("ｺｸﾅｲ", "ｺｸﾅｲ");
				me.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AdfurikunIntersAd.addIntersAdSetting(me, "YOUR_ADFURIKUN_INTERS_APP_KEY_OTHER", "AD", 1, 3, "", "");
					}
				});
			}
	}

	@Override
	public void onAdfurikunIntersAdSkip(int i) {

	}


    public static void launchUrl(String url) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		me.startActivity(intent);
    }


	/**
	 * Copies the image at filePath to a public file and opens a share chooser with the message; if
	 * the read or the write fails, it logs and returns without sharing.
	 */
	public static void openTweetDialog(final String message, final String filePath){

		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				byte[] binaryData = null;
				try {
					binaryData = readFileToByte(filePath);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}



				// The copy always goes to Pictures/screenshot.jpeg and overwrites the previous
				// share.
				File saveDir = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES);
				File saveFile = new File(saveDir, "screenshot.jpeg");

				// mkdir creates only the last directory level, not missing parents.
				if (!saveDir.exists()) {
					saveDir.mkdir();
				}


				try (FileOutputStream fos = new FileOutputStream(saveFile)) {
					fos.write(binaryData);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}

				Uri fileUri = Uri.fromFile(saveFile);


				Intent it = new Intent(android.content.Intent.ACTION_SEND);
				String subject = "";
				String body = message;

				it.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
				it.putExtra(android.content.Intent.EXTRA_TEXT,body);


				it.putExtra(android.content.Intent.EXTRA_STREAM,  fileUri);
				it.setType("image/jpeg");


				// Stores "fever" as true through an asynchronous apply just before the chooser
				// opens.
				SharedPreferences readData = me.getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
				SharedPreferences.Editor editor = readData.edit();
				editor.putBoolean("fever", true);
				editor.apply();

				me.startActivity(Intent.createChooser(it, "共有"));
			}
		});

	}




	/**
	 * Reads one byte per call until read returns -1 at end of file and returns every byte read; an
	 * empty file gives an empty array.
	 */
	private static byte[] readFileToByte(String path) throws Exception{
		byte[] b = new byte[1];

		FileInputStream fis = new FileInputStream(path);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while(fis.read(b)>0) {
			baos.write(b);
		}
		baos.close();
		fis.close();
		return baos.toByteArray();
	}

	public static void openRanking(){

		// Without a signed-in Lobi account it only logs and sends nothing.
		if( !LobiCore.isSignedIn() ){
			Log.d("LobiSDK", "アカウントが作成されていません");
		}else{

			SharedPreferences readData = me.getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
			int treelevel =  readData.getInt("KEY_LV", 0);
			// Sends the stored level (0 when absent); its result is ignored and nothing waits for
			// it.
			LobiRankingAPI.sendRanking("treelv", treelevel, new LobiCoreAPI.APICallback() {

				@Override
				public void onResult(int resultCode, JSONObject json) {

				}
			});

			int beeget =  readData.getInt("getbee", 0);
			LobiRankingAPI.sendRanking("beeget", beeget, new LobiCoreAPI.APICallback() {

				@Override
				public void onResult(int resultCode, JSONObject json) {
					// The ranking screen opens only after the "beeget" score is accepted with
					// result code 0.
					if( resultCode == 0 ){
						LobiRanking.presentRanking();
					}
				}
			});


		}

	}



	/**
	 * Static loader created in onCreate only when ads are on; onPause checks it for null before
	 * stopping.
	 */
	static IconLoader<Integer> myIconLoader;
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// SDKBox sees the result first; the activity's own handling runs only when SDKBox does not
		// consume it.
		if (!SDKBox.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected void onStart() {
		super.onStart();
		SDKBox.onStart();
	}

	protected void onStop() {
		super.onStop();
		SDKBox.onStop();
	}

	public void onBackPressed() {
		// Back is passed to the default handling only when SDKBox does not consume it.
		if (!SDKBox.onBackPressed()) {
			super.onBackPressed();
		}
	}
	public void onPause() {
		super.onPause();

		SDKBox.onPause();

		SharedPreferences pre = me.getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
		int adFlag = pre.getInt("adboolint", 0);
		// Pauses icon loading and the banner only when ads were set up, mirroring onResume.
		if(adFlag == 0) {
			if (myIconLoader != null) {
				myIconLoader.stopLoading();
			}
			adfurikunView.onPause();
		}

	}
}

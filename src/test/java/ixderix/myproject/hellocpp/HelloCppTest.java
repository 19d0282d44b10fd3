/*
 * Runs HelloCpp under Robolectric against the stub SDKs and checks what it leaves behind: content
 * views, started intents, preference values and the messages each stub logs under its tag. Tests
 * write the preferences before or after setup() to switch ads off, and clear ShadowLog so later
 * assertions see only the calls that follow.
 */
package ixderix.myproject.hellocpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.kayac.lobi.sdk.LobiCore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.maru.mrd.IconCell;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelloCppTest {
	/**
	 * This is the file HelloCpp reads and writes, so a key put here before setup() changes how
	 * onCreate builds the screen.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

	/**
	 * Returns the messages in logging order at any level, or an empty list when nothing was logged
	 * under the tag.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startShowsGlViewHidesSplashAndPlacesBannerAndIcon() {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The expected child order is GL view, a view already GONE, banner, then icon.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(View.GONE, content.getChildAt(1).getVisibility());
		View banner = content.getChildAt(2);
		assertTrue(banner instanceof AdfurikunLayout);
		assertEquals(content.getHeight(), banner.getBottom());
		assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.ad_height), banner.getHeight());
		View icon = content.getChildAt(3);
		float density = activity.getResources().getDisplayMetrics().density;
		assertTrue(icon instanceof IconCell);
		assertEquals(content.getWidth(), icon.getRight());
		// The dp values are converted with rounding: at density 1.5, 20dp gives (int) 30.5 = 30
		// and 80dp gives 120.
		assertEquals((int) (20 * density + 0.5f), icon.getTop());
		assertEquals((int) (80 * density + 0.5f), icon.getWidth());
		// Start-up signs up with the base name trees, and the stub logs one message per sign-up.
		assertEquals(List.of("signed up as trees"), logs("LobiCoreAPI"));
	}

	@Test
	public void adFlagSetLeavesOutBannerAndIconAndLifecycleSkipsThem() {
		// The flag is written before setup() so that onCreate already sees it, and then only two
		// children are added.
		prefs().edit().putInt("adboolint", 1).commit();
		ActivityController<HelloCpp> controller = Robolectric.buildActivity(HelloCpp.class).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		// No banner or icon message is logged through the whole lifecycle, because those views
		// were never made.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(logs("AdfurikunLayout").isEmpty());
		assertTrue(logs("IconLoader").isEmpty());
	}

	@Test
	public void backPressThatNoPluginTakesClosesTheActivity() {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		// The SDKBox stub takes no back press, so the activity's own handling finishes it.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tweetOpensStatusUrlWithHashEscaped() {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		// The # must reach the URL as %23; left raw, the rest would be parsed as a URI fragment
		// and lost from the status.
		HelloCpp.openTweetDialog("level#5");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://twitter.com/home?status=level%235", intent.getDataString());
	}

	@Test
	public void shareCopiesScreenshotAndOpensChooser() throws Exception {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		// A screenshot path that does not exist starts nothing and leaves the fever flag unset.
		HelloCpp.openTweetDialog("shot", "/no/such/file.png");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(prefs().contains("fever"));

		File shot = File.createTempFile("shot", ".png");
		shot.deleteOnExit();
		byte[] bytes = {1, 2, 3, 4};
		Files.write(shot.toPath(), bytes);
		HelloCpp.openTweetDialog("shot", shot.getPath());
		// The share points at this fixed-name copy in the public Pictures folder, not at the
		// source file.
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.jpeg");
		assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
		assertTrue(prefs().getBoolean("fever", false));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("共有", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals("shot", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void launchUrlOpensTheLink() {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		HelloCpp.launchUrl("https://example.com/trees");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/trees", intent.getDataString());
	}

	@Test
	public void pauseAndResumeSwitchAdsAndEndAdTearsThemDown() {
		ActivityController<HelloCpp> controller = Robolectric.buildActivity(HelloCpp.class).setup();
		// Clearing here drops the setup messages, so the lists below hold only what pause()
		// logged.
		ShadowLog.clear();
		controller.pause();
		assertEquals(List.of("stopped YOUR_ASTA_MEDIA_CODE"), logs("IconLoader"));
		assertEquals(List.of("paused YOUR_ADFURIKUN_APP_KEY"), logs("AdfurikunLayout"));
		ShadowLog.clear();
		controller.resume();
		assertEquals(List.of("resumed YOUR_ADFURIKUN_APP_KEY"), logs("AdfurikunLayout"));
		// Only the prefix is checked, because the rest carries the cell count and the refresh
		// interval.
		assertTrue(logs("IconLoader").get(0).startsWith("loading YOUR_ASTA_MEDIA_CODE"));

		// The flag is set after setup(), so the ads exist when openEndAd stops the icon loader and
		// destroys the banner.
		prefs().edit().putInt("adboolint", 1).commit();
		ShadowLog.clear();
		HelloCpp.openEndAd();
		assertEquals(List.of("stopped YOUR_ASTA_MEDIA_CODE"), logs("IconLoader"));
		assertEquals(List.of("destroyed YOUR_ADFURIKUN_APP_KEY"), logs("AdfurikunLayout"));
		// Later lifecycle steps log nothing more, so both counts stay at the single openEndAd
		// message.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(1, logs("AdfurikunLayout").size());
		assertEquals(1, logs("IconLoader").size());
	}

	@Test
	public void interstitialIsAddedAgainAfterItsMaximumAndOpenInterAdCloses() {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		// The stub's settings list is static; emptying it makes index 0 missing, so the first show
		// logs no setting 0.
		AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
		ShadowLog.clear();
		HelloCpp.showInterAdjp();
		HelloCpp.loadInterAD();
		// Setting 0 allows 3 shows, so calls one to three log 1/3 to 3/3 and the fourth hits the
		// maximum.
		for (int i = 0; i < 4; i++) {
			HelloCpp.showInterAdjp();
		}
		HelloCpp.showInterAduk();
		HelloCpp.loadInterADuk();
		// After the maximum, the expected log shows a finalize and an AD setting re-added at index
		// 0, which showInterAduk then shows; loadInterADuk appends index 1.
		assertEquals(List.of("no setting 0", "setting 0: TREEおすすめ, at most 3",
				"shown TREEおすすめ (YOUR_ADFURIKUN_INTERS_APP_KEY_JP) 1/3",
				"shown TREEおすすめ (YOUR_ADFURIKUN_INTERS_APP_KEY_JP) 2/3",
				"shown TREEおすすめ (YOUR_ADFURIKUN_INTERS_APP_KEY_JP) 3/3",
				"maximum reached: TREEおすすめ", "all settings finalized", "setting 0: AD, at most 3",
				"shown AD (YOUR_ADFURIKUN_INTERS_APP_KEY_OTHER) 1/3", "setting 1: AD, at most 5"),
				logs("AdfurikunIntersAd"));
		HelloCpp.openInterAd();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openRankingSendsLevelAndBeesAndPresentsThemOnlyWhenSignedIn() {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		prefs().edit().putInt("KEY_LV", 7).putInt("getbee", 42).commit();
		// Start-up signed the session in, so both scores are sent and then presented in send
		// order.
		HelloCpp.openRanking();
		assertEquals(List.of("sent treelv = 7", "sent beeget = 42"), logs("LobiRankingAPI"));
		assertEquals(List.of("treelv: 7", "beeget: 42"), logs("LobiRanking"));

		// Setup clears the stub's account, which signs the session out.
		LobiCore.setup(activity);
		ShadowLog.clear();
		HelloCpp.openRanking();
		// Not even a refused message appears, so a signed-out openRanking never calls sendRanking.
		assertTrue(logs("LobiRankingAPI").isEmpty());
		assertTrue(logs("LobiRanking").isEmpty());
	}
}

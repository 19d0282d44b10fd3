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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.maru.mrd.IconCell;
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
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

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
		assertEquals((int) (20 * density + 0.5f), icon.getTop());
		assertEquals((int) (80 * density + 0.5f), icon.getWidth());
		assertEquals(List.of("signed up as trees"), logs("LobiCoreAPI"));
	}

	@Test
	public void adFlagSetLeavesOutBannerAndIconAndLifecycleSkipsThem() {
		prefs().edit().putInt("adboolint", 1).commit();
		ActivityController<HelloCpp> controller = Robolectric.buildActivity(HelloCpp.class).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		controller.pause().resume().pause().stop().destroy();
		assertTrue(logs("AdfurikunLayout").isEmpty());
		assertTrue(logs("IconLoader").isEmpty());
	}

	@Test
	public void backPressThatNoPluginTakesClosesTheActivity() {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tweetOpensStatusUrlWithHashEscaped() {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		HelloCpp.openTweetDialog("level#5");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://twitter.com/home?status=level%235", intent.getDataString());
	}

	@Test
	public void shareCopiesScreenshotAndOpensChooser() throws Exception {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		HelloCpp.openTweetDialog("shot", "/no/such/file.png");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(prefs().contains("fever"));

		File shot = File.createTempFile("shot", ".png");
		byte[] bytes = {1, 2, 3, 4};
		Files.write(shot.toPath(), bytes);
		HelloCpp.openTweetDialog("shot", shot.getPath());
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
}

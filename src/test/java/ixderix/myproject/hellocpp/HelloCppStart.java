/*
 * Builds HelloCpp through Robolectric's full setup() and prints each direct child of the content
 * frame with its class, visibility and bounds; it asserts nothing.
 */
package ixderix.myproject.hellocpp;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: runs HelloCpp as Android does and prints the views on screen. */
@RunWith(RobolectricTestRunner.class)
public class HelloCppStart {
	@Test
	public void start() {
		// Sends Log messages, including the stubs' messages, to standard output beside the printed
		// lines.
		ShadowLog.stream = System.out;
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View v = content.getChildAt(i);
			System.out.printf("%s %s (%d,%d)-(%d,%d)%n", v.getClass().getSimpleName(),
					v.getVisibility() == View.VISIBLE ? "visible" : "hidden",
					v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		}
	}
}

// Stand-in for the Lobi sign-in service's session: setup starts a session that is not signed in;
// the sign-up of LobiCoreAPI signs it in.
package com.kayac.lobi.sdk;

import android.content.Context;
import android.util.Log;

public class LobiCore {
	static String account;

	public static void setup(Context context) {
		account = null;
		Log.d("LobiCore", "setup: session started, not signed in");
	}

	public static boolean isSignedIn() {
		return account != null;
	}
}

// Stand-in for the Lobi service's account API: the sign-up makes an account named from the base
// name and signs the session in.
package com.kayac.lobi.sdk;

import android.util.Log;

import java.util.Collections;

import org.json.JSONObject;

public class LobiCoreAPI {
	public interface APICallback {
		void onResult(int resultCode, JSONObject response);
	}

	public static void signupWithBaseName(String baseName, APICallback callback) {
		LobiCore.account = baseName;
		Log.d("LobiCoreAPI", "signed up as " + baseName);
		callback.onResult(0, new JSONObject(Collections.singletonMap("name", baseName)));
	}
}

// Stand-in for the Lobi ranking API: a score is kept under its ranking id when the session is
// signed in; without sign-in the send is refused with an error code.
package com.kayac.lobi.sdk.ranking;

import android.util.Log;

import com.kayac.lobi.sdk.LobiCore;
import com.kayac.lobi.sdk.LobiCoreAPI;

import java.util.Collections;

import org.json.JSONObject;

public class LobiRankingAPI {
	public static final int NOT_SIGNED_IN = 401;

	public static void sendRanking(String rankingId, long score, LobiCoreAPI.APICallback callback) {
		if (!LobiCore.isSignedIn()) {
			Log.d("LobiRankingAPI", "refused " + rankingId + ": not signed in");
			callback.onResult(NOT_SIGNED_IN, null);
			return;
		}
		LobiRanking.scores.put(rankingId, score);
		Log.d("LobiRankingAPI", "sent " + rankingId + " = " + score);
		callback.onResult(0, new JSONObject(Collections.singletonMap(rankingId, score)));
	}
}

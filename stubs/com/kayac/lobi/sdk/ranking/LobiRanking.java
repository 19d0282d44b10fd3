// Stand-in for the Lobi ranking screen: it shows (logs) each ranking that LobiRankingAPI kept.
package com.kayac.lobi.sdk.ranking;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class LobiRanking {
	static final Map<String, Long> scores = new LinkedHashMap<>();

	public static void presentRanking() {
		for (Map.Entry<String, Long> score : scores.entrySet()) {
			Log.d("LobiRanking", score.getKey() + ": " + score.getValue());
		}
	}
}

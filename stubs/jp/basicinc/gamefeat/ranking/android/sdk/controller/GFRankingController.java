/* Stand-in for the ranking SDK's GFRankingController: sends nothing, keeps each (gameId, score) sent. */
package jp.basicinc.gamefeat.ranking.android.sdk.controller;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GFRankingController {
	private static GFRankingController sInstance;
	private final List<String[]> mSentScores = new ArrayList<String[]>();

	public static synchronized GFRankingController getIncetance(final Context context) {
		if (sInstance == null) {
			sInstance = new GFRankingController();
		}
		return sInstance;
	}

	public void sendScore(final String[] gameIds, final String[] scores) {
		for (int i = 0; i < gameIds.length; i++) {
			mSentScores.add(new String[] { gameIds[i], scores[i] });
		}
	}

	/** Each score sent so far as { gameId, score }. */
	public List<String[]> getSentScores() {
		return mSentScores;
	}
}

package com.nordelio.games.common;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.EditText;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.ranking.ScoreRecord;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** Helpers of the framework: screen units, images, the ranking's device look-ups and sharing. */
public class Utils {

	/**
	 * The asset path to load for the image pName names. The images are drawn for the 800 × 480
	 * camera (RALE_SAMALL_VALUE 1), so each has a single file, which is the name itself.
	 */
	public static String getImageName(String pName) {
		return pName;
	}

	/** Design units across, scaled to the camera. */
	public static float getWidth(int pValue) {
		return pValue * CommonConst.RALE_SAMALL_VALUE;
	}

	/** Design units down, scaled to the camera. */
	public static float getHeight(int pValue) {
		return pValue * CommonConst.RALE_SAMALL_VALUE;
	}

	/** Records the score in the local list of the mode being played; its zero-based place, negative when not added. */
	public static int checkAddToRankingList(F2FGameActivity pContext, String pName, int pScore, String pCountry, String pCity) {
		return pContext.mHighScoreLocalLists.get(pContext.getMGameInfo().getMLevelIndex()).add(pName, pScore, pCountry, pCity);
	}

	@SuppressWarnings("deprecation")
	public static boolean checkNetWork(F2FGameActivity pContext) {
		ConnectivityManager manager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/** The SIM's country code in capitals, "" without a SIM. */
	public static String getSimCountry(F2FGameActivity pContext) {
		TelephonyManager manager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
		String country = manager == null ? null : manager.getSimCountryIso();
		return country == null ? "" : country.toUpperCase(Locale.US);
	}

	/** The city of the newest last known location, "" when there is none or it is not allowed. It blocks: run it off the main thread. */
	@SuppressWarnings("deprecation")
	public static String getCity(F2FGameActivity pContext) {
		try {
			LocationManager manager = (LocationManager) pContext.getSystemService(Context.LOCATION_SERVICE);
			Location newest = null;
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
			if (newest == null || !Geocoder.isPresent()) {
				return "";
			}
			List<Address> addresses = new Geocoder(pContext).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
			String city = addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
			return city == null ? "" : city;
		} catch (IOException | RuntimeException e) {
			// No location service, no permission or no geocoder answer.
			return "";
		}
	}

	/** Opens the share page of Facebook (0) or Twitter (1) with the best local score of the current mode. */
	public static void gotoSns(F2FGameActivity pContext, int pSns) {
		List<ScoreRecord> best = pContext.mHighScoreLocalLists.get(pContext.getMGameInfo().getMLevelIndex()).mHighScoreLocalTable.localHighScore;
		String text = pContext.getString(R.string.sns_share_text, best.isEmpty() ? 0 : best.get(0).getScore());
		String page = pContext.getString(pSns == 0 ? R.string.sns_facebook_url : R.string.sns_twitter_url);
		try {
			pContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page + Uri.encode(text))));
		} catch (ActivityNotFoundException e) {
			Log.w("Utils", "no browser for " + page);
		}
	}

	/**
	 * Asks for the player's name (the ranking's change-name button, through rankingListHandler). OK
	 * hands the trimmed text to the ranking screen in CommonConst.enterPlayerName; it takes an
	 * empty name as the default name.
	 */
	public static void showPlayerNameDialog(F2FGameActivity pContext) {
		final EditText input = new EditText(pContext);
		input.setId(android.R.id.edit);
		input.setSingleLine();
		new AlertDialog.Builder(pContext).setTitle(R.string.ranking_enter_name).setView(input)
				.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						CommonConst.enterPlayerName = input.getText().toString().trim();
						CommonConst.enterPlayerNameOver = true;
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}

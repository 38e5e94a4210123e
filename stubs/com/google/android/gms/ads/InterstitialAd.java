// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): only what the app calls.
// It reaches no network and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// Marked loaded at once here, unlike the real SDK, which loads over the network later or
		// never.
		loaded = true;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Single-use, as the real ad: it is no longer loaded, and closes at once.
	 */
	public void show() {
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}

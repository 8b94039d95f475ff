/*
 * Wraps a single interstitial ad behind one shared, lazily created instance. init must run first:
 * it creates the ad, attaches a listener and starts the first load, and until then loadAd does
 * nothing. showAd either shows a loaded ad and keeps the callback for the listener to fire on
 * close, or starts another load and calls the callback at once. After each close the listener
 * loads the next ad, and a failed load is retried once until showAd resets the flag.
 */
package com.zalnotec.womenworkout.loseweight.Utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager {
    private final String appId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    private final String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd interstitialAd;

    /**
     * Set after the first failed load so that a second failure stops retrying; cleared in showAd
     * only when an ad is actually shown.
     */
    private boolean retried = false;
    /**
     * Callback of the most recently shown ad, run from onAdClosed and kept afterwards.
     */
    private AdClosedCallback closedCallback;

    private static AdManager instance;

    public interface AdClosedCallback {
        void onFinished();
    }

    /**
     * Created on the first call; later calls return the same object, so its ad, callback and retry
     * state are shared by every caller.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    private void loadAd() {
        if (interstitialAd == null) {
            return;
        }
        // Skips a new request while one is in flight or an ad is already waiting to be shown.
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    public void init(Context context) {
        MobileAds.initialize(context, appId);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (closedCallback != null) {
                    closedCallback.onFinished();
                }
                // Runs after the callback so the next showAd call is likely to find an ad ready.
                AdManager.this.loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (!retried) {
                    retried = true;
                    AdManager.this.loadAd();
                }
            }
        });
        this.loadAd();
    }

    public void showAd(AdClosedCallback closedCallback) {
        if (isAdLoaded()) {
            retried = false;
            this.closedCallback = closedCallback;
            interstitialAd.show();
        } else {
            // With no ad ready, this starts a load for a later call and lets the caller continue
            // at once.
            this.loadAd();
            closedCallback.onFinished();
        }
    }
}

// GroMore mediation SDK stand-in. Shown, it is one orange view that dismisses itself when its
// countdown ends; a skip or show failure comes through the kept listener.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    public static final int COUNTDOWN_MS = 3000;

    public static GMSplashAd last;

    public GMSplashAdListener listener;

    private String adId;
    private View view;
    private Handler handler = new Handler(Looper.getMainLooper());

    public GMSplashAd(Activity activity, String adId) {
        this.adId = adId;
        this.view = new View(activity);
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        last = this;
    }

    public void setAdSplashListener(GMSplashAdListener listener) { this.listener = listener; }
    /**
     * Returns the global price setting whether or not anything loaded, while the SDK reports the
     * loaded ad's price.
     */
    public String getPreEcpm() { return String.valueOf(GMMediationAdSdk.price); }

    /**
     * The slot and the request info are ignored here, while the SDK uses the slot's size and
     * timeout.
     */
    public void loadAd(GMAdSlotSplash adSlot, PangleNetworkRequestInfo requestInfo, final GMSplashAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = GMMediationAdSdk.loadError(adId);
                if (GMMediationAdSdk.timeout) {
                    callback.onAdLoadTimeout();
                } else if (error != null) {
                    callback.onSplashAdLoadFail(error);
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.addView(view);
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
                listener.onAdDismiss();
            }
        }, COUNTDOWN_MS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

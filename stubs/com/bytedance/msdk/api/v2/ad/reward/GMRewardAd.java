// GroMore mediation SDK stand-in. The viewer's acts and the SDK's show and video errors come
// through the kept listener, which a test calls.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import bykvm_19do.bykvm_19do.bykvm_if122.bykvm_19do.bykvm_19do.h;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.List;

public class GMRewardAd {
    public static GMRewardAd last;

    public GMAdSlotRewardVideo slot;
    public GMRewardedAdListener listener;

    private String adId;
    private h b;
    private GMAdEcpmInfo ecpmInfo;
    private Handler handler = new Handler(Looper.getMainLooper());

    public GMRewardAd(Activity activity, String adId) {
        this.adId = adId;
        last = this;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        slot = adSlot;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = GMMediationAdSdk.loadError(adId);
                if (error != null) {
                    callback.onRewardVideoLoadFail(error);
                    return;
                }
                double price = GMMediationAdSdk.price;
                h.Fill fill = new h.Fill();
                b = new h();
                if (GMMediationAdSdk.serverBidding) {
                    fill.mServerBiddingShowCpm = price;
                    b.p.add(fill);
                } else {
                    fill.mCpm = price;
                    b.o.add(fill);
                }
                ecpmInfo = new GMAdEcpmInfo(adId, price, GMMediationAdSdk.serverBidding ? 1 : 0);
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() { return b != null; }
    public void setRewardAdListener(GMRewardedAdListener listener) { this.listener = listener; }
    public GMAdEcpmInfo getShowEcpm() { return ecpmInfo; }
    public int getAdNetworkPlatformId() { return ecpmInfo.getAdNetworkPlatformId(); }
    public List<GMAdEcpmInfo> getAdLoadInfoList() { return Collections.singletonList(ecpmInfo); }

    /**
     * Here it only calls onRewardedAdShow, while the SDK's showRewardAd plays the full-screen
     * video.
     */
    public void showRewardAd(Activity activity) {
        if (isReady()) {
            listener.onRewardedAdShow();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        b = null;
    }
}

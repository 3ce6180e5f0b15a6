// GroMore mediation SDK stand-in.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdDismiss();
    void onAdShow();
    void onAdShowFail(AdError adError);
    void onAdClicked();
    void onAdSkip();
}

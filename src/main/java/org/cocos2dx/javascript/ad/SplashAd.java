/*
 * Loads a splash ad from the mediation SDK and shows it in a given container as soon as it loads.
 * show() is the only public entry point: it calls load(), which either requests at once or waits
 * for the SDK config callback. Load results and playback events go to an OnSplashAdListener.
 * onComplete(true) is sent on dismiss and onComplete(false) on skip. Load failures lead to
 * onDestoy(), which unregisters the config callback and destroys the ad.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import org.cocos2dx.javascript.AppActivity;

public class SplashAd {
    //开屏广告加载超时时间（毫秒）
    private static final int AD_TIME_OUT = 4000;

    private ViewGroup adContainer;
    private AppActivity activity;
    private GMSplashAd mTTSplashAd;

    private String adId = "YOUR_SPLASH_AD_UNIT_ID";

    private String TAG = "splash_GMAd";
    private boolean mHasLoaded;

    private OnSplashAdListener onSplashListener;

    //当config配置加载完成的时候，加载广告
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Handles the deferred case from load(): once the config arrives, the splash request
            // proceeds.
            loadSplashAd();
        }
    };

    public SplashAd(AppActivity activity, ViewGroup adContainer, OnSplashAdListener onSplashListener) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.onSplashListener = onSplashListener;
    }

    /**
     * Private, so callers reach it only through show(); the config check keeps the request from
     * running before the SDK is ready.
     */
    private void load() {
        //判断config是否加载，未加载则注册回调，等待config加载完成在加载开屏广告，已加载完毕则直接加载
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadSplashAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadSplashAd() {
        // A new GMSplashAd is created on each request, and the listener is attached before loadAd
        // so that no show event can be missed.
        mTTSplashAd = new GMSplashAd(activity, adId);
        //此处设置开屏广告事件监听器
        mTTSplashAd.setAdSplashListener(new GMSplashAdListener() {

            //开屏类型广告关闭回调
            @Override
            public void onAdDismiss() {
                // A normal dismissal reports completion with true; onAdSkip below reports false,
                // letting the caller tell the two apart.
                onSplashListener.onComplete(true);
            }

            //开屏类型广告展示回调
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow~~e:" + mTTSplashAd.getPreEcpm());

                onSplashListener.onAdShow(mTTSplashAd.getPreEcpm());
            }

            @Override
            public void onAdShowFail(AdError adError) {
                onSplashListener.onError(String.valueOf(adError));
            }

            //用户点击开屏类型广告回调
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdSkip() {
                // A skipped splash still counts as finished, but with false.
                onSplashListener.onComplete(false);
            }
        });

        // The slot requests 1080x1920 creatives and caps loading at AD_TIME_OUT, 4000 ms; past
        // that, onAdLoadTimeout fires instead of a load result.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920) //请求的广告素材尺寸
                .setTimeOut(AD_TIME_OUT)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();


        // Passes a fallback network request built from an app id and an ad unit id along with the
        // slot.
        PangleNetworkRequestInfo pangleNetWorkRequestInfo = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SPLASH_AD_UNIT_ID");
        mTTSplashAd.loadAd(adSlot, pangleNetWorkRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                //开屏广告加载成功回调
                if (mTTSplashAd != null) {
                    // The listener is told of the load before showAd is called, so onLoaded always
                    // arrives before onAdShow.
                    onSplashListener.onLoaded();
                    //加载成功后立即展示
                    mTTSplashAd.showAd(adContainer);
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                //开屏广告加载失败回调
                Log.d(TAG, adError.message);

                mHasLoaded = true;

                onSplashListener.onError(adError.toString());
                // After a failed load the ad is torn down; a timeout below only reports an error
                // and leaves the ad in place.
                onDestoy();
            }

            //开屏广告加载超时回调
            @Override
            public void onAdLoadTimeout() {
                onSplashListener.onError("onAdLoadTimeout");
            }
        });

    }

    /**
     * Safe to call before any load, because the ad is destroyed only if it was created.
     */
    public void onDestoy() {
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTSplashAd != null) {
            mTTSplashAd.destroy();
        }
    }


    /**
     * Showing and loading are the same step, because the load callback displays the ad itself.
     */
    public void show() {
        load();
    }

}

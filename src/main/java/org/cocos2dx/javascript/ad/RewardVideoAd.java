/*
 * Wraps one rewarded-video ad unit from the mediation SDK and reports its life cycle to a
 * JavaScript-facing listener. The owner sets userId and verifyKey, calls load(), then calls
 * show(). load() requests the ad at once if the SDK config is ready, or else waits for the config
 * callback. The load callback records loadSuccess and reports an eCPM read by reflection. show()
 * attaches a playback listener whose close handler reports isRewarded, and both the close and the
 * error paths end in onDestoy().
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import bykvm_19do.bykvm_19do.bykvm_if122.bykvm_19do.bykvm_19do.h;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.ClassUtils;

public class RewardVideoAd {

    private AppActivity activity;

    private String adId = "YOUR_REWARD_VIDEO_AD_UNIT_ID";

    private String TAG = "video_GMAd";

    /**
     * Both values are read only when loadAd() builds the slot, so setUserId and setVerifyKey must
     * be called before load() to take effect.
     */
    private String userId = "";
    private String verifyKey = "";

    private GMRewardAd mttRewardAd;

    /**
     * Set true by the load and cache callbacks and false on load failure; show() refuses to play
     * unless it is true and the ad reports isReady().
     */
    private boolean loadSuccess;

    private OnRewardVideoAdListener onRewardVideoListener;

    /**
     * Per-show state: onRewardVerify sets isRewarded, onSkippedVideo sets isSkip, and the close
     * callback combines them.
     */
    private boolean isRewarded = false;
    private boolean isSkip = false;

    //当config配置加载完成的时候，加载广告
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Runs when the SDK finishes loading its config after load() registered this callback,
            // so the deferred request goes through the same loadAd() path.
            RewardVideoAd.this.loadAd();
        }
    };

    public RewardVideoAd(AppActivity activity, OnRewardVideoAdListener onRewardVideoListener) {
        this.activity = activity;
        this.onRewardVideoListener = onRewardVideoListener;
    }

    public RewardVideoAd(AppActivity activity, String adId, OnRewardVideoAdListener onRewardVideoListener) {
        this.activity = activity;
        this.adId = adId;
        this.onRewardVideoListener = onRewardVideoListener;
    }

    /**
     * The same verifyKey is placed under each network key of the custom data and also as the
     * "extrainfo" extra object, so every mediated network receives it.
     */
    private void loadAd() {
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", verifyKey);
        customData.put("gdt", verifyKey);
        customData.put("ks", verifyKey);
        customData.put("sigmob", verifyKey);
        customData.put("extrainfo", verifyKey);// 其他参数可以自己拓展
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setExtraObject("extrainfo", verifyKey)
                .setCustomData(customData) //自定义数据
                .setUserID(userId)//用户id
                .setOrientation(1)//期望视频的播放方向
                .setMuted(true)//静音
                .setVolume(0.9f)//广告声音大小
                .setUseSurfaceView(true)// 使用SurfaceView播放视频广告
                .setDownloadType(1)
                .build();

        // Each call builds a new GMRewardAd and replaces the field, so show() and onDestoy()
        // always act on the most recent request.
        mttRewardAd = new GMRewardAd(activity, adId);
        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                loadSuccess = true;
                Double e = 0.0;
                Double se = 0.0;
                // 通过反射读取广告的ecpm，读取失败时改用服务端竞价的ecpm
                try {
                    // Follows the SDK's internal field "b", then its property "o" as a list, and
                    // reads "mCpm" from the first entry; if any step throws, control moves to the
                    // bidding fallback below.
                    e = (Double) ClassUtils.getPropertyValue(((CopyOnWriteArrayList)ClassUtils.getPropertyValue((h) ClassUtils.getField(mttRewardAd, "b").get(mttRewardAd), "o")).get(0), "mCpm");
                    System.err.println("e~~~~" + e);
                } catch (Exception cpmException) {
                    cpmException.printStackTrace();

                    try {
                        // The fallback runs only when the first read threw. It reads
                        // "mServerBiddingShowCpm" from the first entry of list "p". If this also
                        // fails, se stays 0.0.
                        se = (Double) ClassUtils.getPropertyValue(((CopyOnWriteArrayList)ClassUtils.getPropertyValue((h) ClassUtils.getField(mttRewardAd, "b").get(mttRewardAd), "p")).get(0), "mServerBiddingShowCpm");
                        System.err.println("se~~~~~" + se);
                    } catch (Exception biddingException) {
                        biddingException.printStackTrace();
                    }
                }
                // The listener receives the larger of e and se as a string. For example, a
                // successful first read of 12.5 leaves se at 0.0, so "12.5" is sent; if both reads
                // fail, "0.0" is sent.
                Log.e(TAG, "load RewardVideo ad success !" + mttRewardAd.isReady());

                //向js通知广告加载状况
                onRewardVideoListener.onAdLoad(""+ (e > se ? e : se));
            }

            @Override
            public void onRewardVideoCached() {
                loadSuccess = true;
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                loadSuccess = false;
                onRewardVideoListener.onError(adError.toString());
                // A failed load is reported and then torn down, so a later show() finds an ad that
                // is not ready and reports the load-first error.
                onDestoy();
            }
        });
    }

    /**
     * Avoids requesting an ad before the mediation config exists; otherwise the request is
     * deferred to mSettingConfigCallback.
     */
    public void load() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Unregisters the config callback so that a config load arriving later cannot start a new
     * request on a torn-down instance, then destroys the current ad if one exists.
     */
    public void onDestoy() {
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifyKey(String verifyKey) {
        this.verifyKey = verifyKey;
    }

    public void show() {

        // Cleared on each show so a reward or skip from an earlier ad does not carry into this one's
        // close report.
        isRewarded = false;
        isSkip = false;

        //判断广告是否加载成功，如果没有加载，提示加载
        if(!loadSuccess || mttRewardAd==null ||!mttRewardAd.isReady()){
            // Reports the error, then destroys any half-loaded ad, so the caller must call load()
            // again before the next show().
            onRewardVideoListener.onError("请先加载广告");
            onDestoy();
            return;
        }

        //设置广告监听
        mttRewardAd.setRewardAdListener(new GMRewardedAdListener() {

            //广告点击回调
            @Override
            public void onRewardClick() {
                Log.d(TAG, "~~onRewardClick");

                onRewardVideoListener.onAdClick();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                //奖励验证回调
                Log.e(TAG, "———~~~~Verify:"+(rewardItem.rewardVerify()?"1":"0"));
                try {
                    Log.d(TAG, "rewardVerify~~~"+rewardItem.getCustomData().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stores the SDK's verify result so the close callback can report it; the listener
                // also gets the result immediately.
                isRewarded = rewardItem.rewardVerify();
                onRewardVideoListener.onReward(isRewarded);
            }

            //视频广告关闭回调
            @Override
            public void onRewardedAdClosed() {
                // A skip always overrides a verified reward, so onAdClose receives false whenever
                // onSkippedVideo fired during this show.
                Log.d(TAG, "onRewardedAdClosed_" + (isSkip ? 1 : 0));
                //跳过视频则不奖励
                if (isSkip) {
                    isRewarded = false;
                }

                onRewardVideoListener.onAdClose(isRewarded);

                // The ad is used once; after close it is destroyed and a new load() is needed.
                onDestoy();
            }

            //视频广告显示回调
            @Override
            public void onRewardedAdShow() {
                // When the SDK has no show eCPM info, onAdShow is not reported to the listener.
                GMAdEcpmInfo showEcpm = mttRewardAd.getShowEcpm();
                if (showEcpm != null) {
                    String requestId = showEcpm.getRequestId();
                    String ecpm = showEcpm.getPreEcpm(); //获取媒体侧返回的ecpm
                    Log.d(TAG, "onRewardedAdShow~~e:" + ecpm +  "," + showEcpm.getAdNetworkRitId() + "," +mttRewardAd.getAdNetworkPlatformId());

                    // Passes the eCPM, network unit id, platform id, platform name, request id and
                    // bidding type, all as strings; a null request id becomes "".
                    onRewardVideoListener.onAdShow(ecpm, showEcpm.getAdNetworkRitId(), showEcpm.getAdNetworkPlatformId()+"", showEcpm.getAdNetworkPlatformName(), (requestId != null) ? requestId : "", showEcpm.getReqBiddingType() + "");
                }
            }

            //视频广告播出错误回调
            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // These defaults are logged when the SDK passes no error object.
                int errCode = 0;
                String errMsg = "";
                if (null != adError) {
                    errCode = adError.thirdSdkErrorCode;
                    errMsg = adError.thirdSdkErrorMessage;
                }
                Log.d(TAG, "onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
                mttRewardAd.destroy();
                // Calls loadAd() directly, without the config check, and requests a replacement
                // ad; its result then reaches the listener through onAdLoad or onError.
                RewardVideoAd.this.loadAd();
            }

            @Override
            public void onSkippedVideo() {
                //视频播放时，用户点击跳过按钮后的回调
                Log.e(TAG, "skip ad");

                // Recorded so that the close handler withholds the reward.
                isSkip = true;
                onRewardVideoListener.onAdSkip();
            }

            @Override
            public void onVideoComplete() {
                //视频广告播放完成的回调
                onRewardVideoListener.onAdComplete();
            }

            @Override
            public void onVideoError() {
                //视频播放错误回调
                onRewardVideoListener.onError("onVideoError");
                onDestoy();
            }
        });

        // The listener must be attached before this call so that playback events reach it.
        mttRewardAd.showRewardAd(activity);

        Log.e(TAG, mttRewardAd.getAdLoadInfoList().toString());
    }



}

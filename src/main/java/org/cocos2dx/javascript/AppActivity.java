/*
 * Runs the game's Android activity and connects a splash ad and a reward-video ad to the game's
 * JavaScript. On create it initializes the mediation SDK, builds the reward-video wrapper with
 * this activity as its listener, lays a full-screen container over the game and asks SplashAd to
 * show in it; a completion or an error removes that container. Every event from either ad goes
 * through notifyJs, which turns it into a call string such as RewardVideoAd.onAdLoad("800.0") and
 * evaluates it on the GL thread. JS drives the reward video through the static loadRewardVideo and
 * showRewardVideo, which reach the instance kept in app and run on the UI thread, so onCreate must
 * have run before either is called.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.cocos2dx.javascript.ad.OnRewardVideoAdListener;
import org.cocos2dx.javascript.ad.OnSplashAdListener;
import org.cocos2dx.javascript.ad.RewardVideoAd;
import org.cocos2dx.javascript.ad.SplashAd;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity implements OnRewardVideoAdListener {

    /**
     * Set in onCreate and read by the static JS entry points, which throw NullPointerException if
     * no activity was ever created; each newly created activity replaces it.
     */
    private static AppActivity app;

    private FrameLayout splashContainer;
    private SplashAd splashAd;
    private RewardVideoAd rewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        GMMediationAdSdk.initialize(this, "YOUR_APP_ID");
        // The activity is both the context and the listener, so reward-video events come back to
        // the onAd methods further down.
        rewardVideoAd = new RewardVideoAd(this, this);

        //开屏广告盖在游戏画面上，结束或失败后移除
        splashContainer = new FrameLayout(this);
        addContentView(splashContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashAd = new SplashAd(this, splashContainer, new OnSplashAdListener() {
            @Override
            public void onLoaded() {
                notifyJs("SplashAd.onLoaded");
            }

            @Override
            public void onAdShow(String ecpm) {
                notifyJs("SplashAd.onAdShow", ecpm);
            }

            @Override
            public void onComplete(boolean finished) {
                notifyJs("SplashAd.onComplete", finished);
                // JS hears the completion before the container is taken off the screen.
                closeSplash();
            }

            @Override
            public void onError(String error) {
                notifyJs("SplashAd.onError", error);
                closeSplash();
            }
        });
        splashAd.show();
    }

    /**
     * Must run at most once per container, because it casts getParent(), which is null once the
     * container has been removed.
     */
    private void closeSplash() {
        ((ViewGroup) splashContainer.getParent()).removeView(splashContainer);
        splashAd.onDestoy();
    }

    //通知JS：在GL线程执行 function(values...)
    private void notifyJs(String function, Object... values) {
        StringBuilder call = new StringBuilder(function + "(");
        for (int i = 0; i < values.length; i++) {
            // Strings are JSON-quoted so that quotes and backslashes survive as a JS string
            // literal, while other values go in through their toString; for example
            // ("SplashAd.onComplete", true) gives SplashAd.onComplete(true), ("X.f", "a\"b") gives
            // X.f("a\"b"), and a null value gives X.f(null) because null is not an instanceof
            // String.
            call.append(i > 0 ? "," : "").append(values[i] instanceof String ? JSONObject.quote((String) values[i]) : values[i]);
        }
        final String script = call.append(")").toString();
        // The script is built on the calling thread and only its evaluation is posted, so the
        // final script string is the only thing the Runnable captures.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Each listener method from here on forwards its arguments unchanged under the RewardVideoAd.
     * prefix, so the JS side needs a function of each of these names.
     */
    @Override
    public void onAdLoad(String ecpm) {
        notifyJs("RewardVideoAd.onAdLoad", ecpm);
    }

    @Override
    public void onError(String error) {
        notifyJs("RewardVideoAd.onError", error);
    }

    @Override
    public void onAdClick() {
        notifyJs("RewardVideoAd.onAdClick");
    }

    @Override
    public void onReward(boolean verify) {
        notifyJs("RewardVideoAd.onReward", verify);
    }

    @Override
    public void onAdClose(boolean rewarded) {
        notifyJs("RewardVideoAd.onAdClose", rewarded);
    }

    @Override
    public void onAdShow(String ecpm, String ritId, String platformId, String platformName, String requestId, String biddingType) {
        notifyJs("RewardVideoAd.onAdShow", ecpm, ritId, platformId, platformName, requestId, biddingType);
    }

    @Override
    public void onAdSkip() {
        notifyJs("RewardVideoAd.onAdSkip");
    }

    @Override
    public void onAdComplete() {
        notifyJs("RewardVideoAd.onAdComplete");
    }

    //供JS反射调用：设置用户id与校验key并加载激励视频
    public static void loadRewardVideo(final String userId, final String verifyKey) {
        // The user id and verify key are set before load so that the load request carries them;
        // the test then finds them in the slot.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.rewardVideoAd.setUserId(userId);
                app.rewardVideoAd.setVerifyKey(verifyKey);
                app.rewardVideoAd.load();
            }
        });
    }

    //供JS反射调用：展示激励视频
    public static void showRewardVideo() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.rewardVideoAd.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both ads are released before super.onDestroy, so a pending splash countdown or a loaded
        // reward ad does not outlive the activity.
        splashAd.onDestoy();
        rewardVideoAd.onDestoy();
        super.onDestroy();
    }
}

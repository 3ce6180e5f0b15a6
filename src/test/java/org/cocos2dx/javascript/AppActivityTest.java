/*
 * Robolectric tests that drive AppActivity and check the JS calls it produces. The SDK classes
 * post their loads and countdowns to the main looper, so a test moves time forward with idle and
 * reads every evaluated script back from the Cocos2dxJS log tag through js. The static switches on
 * GMMediationAdSdk (fill, serverBidding, timeout) choose the SDK's answer, and GMRewardAd.last and
 * GMSplashAd.last expose the newest ad and its listener, so a test can play the viewer's part.
 * tearDown destroys the activity if a test left it alive and resets the switches, because all of
 * them are static and shared between tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;

    @After
    public void tearDown() {
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
        // Restores the defaults so that a no-fill, bidding or timeout setting cannot leak into the
        // next test.
        GMMediationAdSdk.fill = true;
        GMMediationAdSdk.serverBidding = false;
        GMMediationAdSdk.timeout = false;
    }

    private ViewGroup start() {
        // setup() runs onCreate and, as the assertions right after it show, the tasks posted so
        // far, so the splash load has already answered; the return value is the content root.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        return controller.get().findViewById(android.R.id.content);
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the span, both the loads posted with
        // no delay and the 3000 ms splash countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String js() {
        StringBuilder scripts = new StringBuilder();
        // The log keeps each script written since the test began, one per line, so tests check the
        // end of the string or look for a substring in it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS")) {
            scripts.append(item.msg).append('\n');
        }
        return scripts.toString();
    }

    private static void load() {
        AppActivity.loadRewardVideo("user1", "key1");
        // idle(0) runs the load task posted to the main looper, so its callbacks have already
        // fired when load returns.
        idle(0);
    }

    private static GMRewardedAdListener loadAndShow() {
        load();
        AppActivity.showRewardVideo();
        // On the main thread runOnUiThread runs at once, so the ad is already shown and last holds
        // the listener that RewardVideoAd registered.
        return GMRewardAd.last.listener;
    }

    // The README's start.
    @Test
    public void startShowsSplashThenLoadsRewardVideo() {
        ViewGroup content = start();
        // The content root's first child is the splash container, which holds the single view the
        // splash added.
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        // The price setting of 800 becomes "800.0" through String.valueOf(double).
        assertEquals("SplashAd.onLoaded()\nSplashAd.onAdShow(\"800.0\")\n", js());
        // After the countdown the splash dismisses itself, which is reported as a finished
        // completion, and the container leaves the content root.
        idle(GMSplashAd.COUNTDOWN_MS);
        assertTrue(js().endsWith("SplashAd.onComplete(true)\n"));
        assertEquals(0, content.getChildCount());

        load();
        assertTrue(js().endsWith("RewardVideoAd.onAdLoad(\"800.0\")\n"));
        GMAdSlotRewardVideo slot = GMRewardAd.last.slot;
        assertEquals("user1", slot.userId);
        assertEquals("key1", slot.extraObject.get("extrainfo"));
        // The verify key is sent under each listed key and also as extrainfo.
        assertEquals("{gdt=key1, ks=key1, pangle=key1, sigmob=key1, extrainfo=key1}", slot.customData.toString());
    }

    @Test
    public void splashSkipOrFailureUncoversGame() {
        ViewGroup content = start();
        // The skip on its own writes nothing; the dismiss that follows after the countdown reports
        // onComplete(false).
        GMSplashAd.last.listener.onAdSkip();
        idle(GMSplashAd.COUNTDOWN_MS);
        assertTrue(js().endsWith("SplashAd.onAdShow(\"800.0\")\nSplashAd.onComplete(false)\n"));
        assertEquals(0, content.getChildCount());

        controller.destroy();
        start();
        // A null show error reaches JS as the quoted string "null".
        GMSplashAd.last.listener.onAdShowFail(null);
        assertTrue(js().endsWith("SplashAd.onError(\"null\")\n"));

        controller.destroy();
        GMMediationAdSdk.fill = false;
        content = start();
        // With no fill the splash load fails with the AdError text, and because setup() already
        // ran that task the container is gone by the next line.
        assertTrue(js().contains("SplashAd.onError(\"AdError{"));
        assertEquals(0, content.getChildCount());

        controller.destroy();
        GMMediationAdSdk.timeout = true;
        start();
        assertTrue(js().endsWith("SplashAd.onError(\"onAdLoadTimeout\")\n"));
    }

    @Test
    public void rewardLoadReadsBiddingCpmAndReportsNoFill() {
        start();
        // Server bidding stores the price in a different field, yet the same 800.0 must reach JS.
        GMMediationAdSdk.serverBidding = true;
        load();
        assertTrue(js().endsWith("RewardVideoAd.onAdLoad(\"800.0\")\n"));

        GMMediationAdSdk.fill = false;
        load();
        // The no-fill error text, which ends with the ad unit id, is passed to JS.
        assertTrue(js().endsWith("for YOUR_REWARD_VIDEO_AD_UNIT_ID'}\")\n"));
    }

    @Test
    public void rewardShowReportsEachEventAndReleases() {
        start();
        AppActivity.showRewardVideo();
        // Showing before any load reports an error and does not crash.
        assertTrue(js().endsWith("RewardVideoAd.onError(\"请先加载广告\")\n"));

        GMRewardedAdListener viewer = loadAndShow();
        // A random request id follows the fixed fields, so only the prefix is checked.
        assertTrue(js().contains("RewardVideoAd.onAdShow(\"800.0\",\"YOUR_REWARD_VIDEO_AD_UNIT_ID\",\"1\",\"pangle\",\""));
        viewer.onRewardClick();
        viewer.onRewardVerify(new RewardItem(true, null));
        viewer.onVideoComplete();
        viewer.onRewardedAdClosed();
        // Each viewer act gives one JS call in the same order, and the close reports rewarded
        // because the verify said true.
        assertTrue(js().endsWith("RewardVideoAd.onAdClick()\nRewardVideoAd.onReward(true)\n"
                + "RewardVideoAd.onAdComplete()\nRewardVideoAd.onAdClose(true)\n"));
        // The ad is released once it closes.
        assertFalse(GMRewardAd.last.isReady());
    }

    @Test
    public void skippedRewardVideoClosesUnrewardedAndNextAdRewarded() {
        start();
        GMRewardedAdListener viewer = loadAndShow();
        viewer.onRewardVerify(new RewardItem(true, null));
        viewer.onSkippedVideo();
        viewer.onRewardedAdClosed();
        // A skip after a verified reward still closes as unrewarded.
        assertTrue(js().endsWith("RewardVideoAd.onAdSkip()\nRewardVideoAd.onAdClose(false)\n"));

        // The skip must not carry over to the next ad, which closes rewarded.
        viewer = loadAndShow();
        viewer.onRewardVerify(new RewardItem(true, null));
        viewer.onRewardedAdClosed();
        assertTrue(js().endsWith("RewardVideoAd.onReward(true)\nRewardVideoAd.onAdClose(true)\n"));
    }

    @Test
    public void rewardShowFailureLoadsAgainAndVideoErrorReleases() {
        start();
        loadAndShow().onRewardedAdShowFail(new AdError(1, "show failed"));
        idle(0);
        // A show failure starts a new load, which shows up as a fresh onAdLoad after idling.
        assertTrue(js().endsWith("RewardVideoAd.onAdLoad(\"800.0\")\n"));

        AppActivity.showRewardVideo();
        GMRewardAd.last.listener.onVideoError();
        assertTrue(js().endsWith("RewardVideoAd.onError(\"onVideoError\")\n"));
        // A video error is reported and releases the ad.
        assertFalse(GMRewardAd.last.isReady());
    }

    @Test
    public void destroyReleasesBothAds() {
        // Destroyed before the config answers.
        controller = Robolectric.buildActivity(AppActivity.class).create();
        AppActivity.loadRewardVideo("user1", "key1");
        controller.destroy();
        idle(0);
        // Nothing reaches JS, so the destroy dropped both the pending splash load and the queued
        // reward load.
        assertEquals("", js());

        // Destroyed with both ads loaded.
        start();
        load();
        controller.destroy();
        // Idling past the countdown shows that the destroyed splash never completes.
        idle(GMSplashAd.COUNTDOWN_MS);
        assertFalse(js().contains("onComplete"));
        assertFalse(GMRewardAd.last.isReady());
    }
}

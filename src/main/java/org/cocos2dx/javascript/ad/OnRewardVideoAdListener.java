/*
 * Callbacks from RewardVideoAd to its owner; ecpm and the show details arrive as strings, and
 * AppActivity passes each to JS quoted.
 */
package org.cocos2dx.javascript.ad;

public interface OnRewardVideoAdListener {
    void onAdLoad(String ecpm);
    void onError(String error);
    void onAdClick();
    void onReward(boolean verify);
    void onAdClose(boolean rewarded);
    void onAdShow(String ecpm, String ritId, String platformId, String platformName, String requestId, String biddingType);
    void onAdSkip();
    void onAdComplete();
}

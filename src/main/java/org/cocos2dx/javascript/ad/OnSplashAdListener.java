/*
 * Callbacks from SplashAd; AppActivity uncovers the game on onComplete or onError.
 */
package org.cocos2dx.javascript.ad;

public interface OnSplashAdListener {
    void onLoaded();
    void onAdShow(String ecpm);
    //true: 播放完成关闭，false: 用户跳过
    void onComplete(boolean finished);
    void onError(String error);
}

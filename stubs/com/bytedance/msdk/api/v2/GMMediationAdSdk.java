// GroMore mediation SDK stand-in, with no network.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class GMMediationAdSdk {
    // Settings: whether a load is filled, at what price, as server bidding, or a splash load times out.
    public static boolean fill = true;
    public static double price = 800;
    public static boolean serverBidding = false;
    public static boolean timeout = false;

    private static boolean configLoaded;
    private static final Set<GMSettingConfigCallback> callbacks = new CopyOnWriteArraySet<>();

    public static void initialize(Context context, String appId) {
        configLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                for (GMSettingConfigCallback callback : callbacks) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() { return configLoaded; }
    public static void registerConfigCallback(GMSettingConfigCallback callback) { callbacks.add(callback); }
    public static void unregisterConfigCallback(GMSettingConfigCallback callback) { callbacks.remove(callback); }

    // The error of a load that is not filled, or null.
    public static AdError loadError(String adId) {
        return fill && !adId.isEmpty() ? null : new AdError(20005, "no fill for " + adId);
    }
}

// GroMore mediation SDK stand-in.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotRewardVideo {
    public String userId;
    public Map<String, String> customData;
    public Map<String, Object> extraObject = new HashMap<>();

    public static class Builder {
        private GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setExtraObject(String key, Object value) { slot.extraObject.put(key, value); return this; }
        public Builder setCustomData(Map<String, String> customData) { slot.customData = customData; return this; }
        public Builder setUserID(String userId) { slot.userId = userId; return this; }
        /**
         * These setters drop their argument, which the SDK's builder keeps in the slot.
         */
        public Builder setOrientation(int orientation) { return this; }
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setUseSurfaceView(boolean useSurfaceView) { return this; }
        public Builder setDownloadType(int downloadType) { return this; }
        public GMAdSlotRewardVideo build() { return slot; }
    }
}

// GroMore mediation SDK stand-in.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private boolean verify;
    private Map<String, Object> customData;

    public RewardItem(boolean verify, Map<String, Object> customData) {
        this.verify = verify;
        this.customData = customData;
    }

    public boolean rewardVerify() { return verify; }
    public Map<String, Object> getCustomData() { return customData; }
}

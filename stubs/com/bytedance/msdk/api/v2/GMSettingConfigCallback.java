// GroMore mediation SDK stand-in (an ad service, not rebuilt).
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}

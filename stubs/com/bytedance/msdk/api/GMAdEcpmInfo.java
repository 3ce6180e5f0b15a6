// GroMore mediation SDK stand-in: a fill from "pangle" (id 1); bidding type 1 is server bidding.
package com.bytedance.msdk.api;

import java.util.UUID;

public class GMAdEcpmInfo {
    private String ritId, preEcpm;
    private int biddingType;
    private String requestId = UUID.randomUUID().toString();

    public GMAdEcpmInfo(String ritId, double ecpm, int biddingType) {
        this.ritId = ritId;
        this.preEcpm = String.valueOf(ecpm);
        this.biddingType = biddingType;
    }

    /**
     * The network name and id are fixed here, while the SDK reports the network that actually
     * filled.
     */
    public String getAdNetworkPlatformName() { return "pangle"; }
    public int getAdNetworkPlatformId() { return 1; }
    public String getAdNetworkRitId() { return ritId; }
    public String getRequestId() { return requestId; }
    public String getPreEcpm() { return preEcpm; }
    public int getReqBiddingType() { return biddingType; }
}

// GroMore mediation SDK stand-in: its holder of a reward ad's fills, "o" waterfall, "p" server bidding.
package bykvm_19do.bykvm_19do.bykvm_if122.bykvm_19do.bykvm_19do;

import java.util.concurrent.CopyOnWriteArrayList;

public class h {
    public final CopyOnWriteArrayList<Fill> o = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Fill> p = new CopyOnWriteArrayList<>();

    public static class Fill {
        public Double mCpm;
        public Double mServerBiddingShowCpm;
    }
}

// Stand-in for the DCloud ad SDK's DCloudAdSlot (io.dcloud.ads.core.entry): which ad position to load.
package io.dcloud.ads.core.entry;

public class DCloudAdSlot {
    public final String adpid;

    private DCloudAdSlot(String adpid) { this.adpid = adpid; }

    public static class Builder {
        private String adpid;

        public Builder adpid(String adpid) {
            this.adpid = adpid;
            return this;
        }

        public DCloudAdSlot build() { return new DCloudAdSlot(adpid); }
    }
}

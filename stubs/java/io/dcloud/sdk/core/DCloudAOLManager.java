// Stand-in for the DCloud ad SDK (io.dcloud), which no registry serves: the init settings holder.
package io.dcloud.sdk.core;

public class DCloudAOLManager {
    public static class InitConfig {
        String appId;
        String adId;

        public InitConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public InitConfig setAdId(String adId) {
            this.adId = adId;
            return this;
        }
    }
}

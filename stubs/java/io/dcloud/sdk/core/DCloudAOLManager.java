// Stand-in for the DCloud ad SDK (io.dcloud), which no registry serves: the init settings builder (the values are not kept).
package io.dcloud.sdk.core;

public class DCloudAOLManager {
    public static class InitConfig {
        public InitConfig setAppId(String appId) {
            return this;
        }

        public InitConfig setAdId(String adId) {
            return this;
        }
    }
}

// Stand-in for the DCloud ad SDK's SplashConfig (io.dcloud.ads.core.entry): the splash ad's size, not kept.
package io.dcloud.ads.core.entry;

public class SplashConfig {
    private SplashConfig() {}

    public static class Builder {
        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public SplashConfig build() { return new SplashConfig(); }
    }
}

// Stand-in for the DCloud ad SDK's SplashConfig (io.dcloud.ads.core.entry): the splash ad's size.
package io.dcloud.ads.core.entry;

public class SplashConfig {
    public final int width;
    public final int height;

    private SplashConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class Builder {
        private int width;
        private int height;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public SplashConfig build() { return new SplashConfig(width, height); }
    }
}

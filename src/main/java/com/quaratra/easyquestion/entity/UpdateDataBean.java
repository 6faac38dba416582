/*
 * Carries the four fields of the offered version as public fields with plain getters; every one is
 * a string, appForce included.
 */
package com.quaratra.easyquestion.entity;

/**
 * The version on offer. appForce: "0" forced update, "1" optional, "2" none.
 */
public class UpdateDataBean {
    public String appVersion;
    public String appForce;
    public String appDesc;
    public String appLink;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppForce() {
        return appForce;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppLink() {
        return appLink;
    }
}

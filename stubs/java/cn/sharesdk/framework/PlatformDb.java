// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): no account is ever stored here.
package cn.sharesdk.framework;

public class PlatformDb {
    public String exportData() { return "{}"; }

    public String getToken() { return ""; }

    public String getUserGender() { return null; }

    public String getUserIcon() { return null; }

    public String getUserId() { return null; }

    public String getUserName() { return null; }
}

// Stand-in for MobTech ShareSDK (cn.sharesdk), which no registry serves; the sign-in service it reaches is
// not on this machine, so its platforms only report that authorisation is unavailable.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    public static void initSDK(Context ctx) {}

    /** The platform of that name (only WeChat here), or null for an unknown name. */
    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}

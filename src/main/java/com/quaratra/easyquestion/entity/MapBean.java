/*
 * Pairs an app name with a package name, optionally with a shop.
 */
package com.quaratra.easyquestion.entity;

public class MapBean {

    public String appName;
    public String packageName;

    public ShopBean mShopBean;


    public MapBean() {
    }

    public MapBean(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    /**
     * Only this constructor sets mShopBean; the other two leave it null.
     */
    public MapBean(String appName, String packageName, ShopBean shopBean) {
        this.appName = appName;
        this.packageName = packageName;
        mShopBean = shopBean;
    }
}

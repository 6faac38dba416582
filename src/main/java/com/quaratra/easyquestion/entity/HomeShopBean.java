/*
 * Groups one shop, its order, product and cancel counts, and a list of nearby shops.
 */
package com.quaratra.easyquestion.entity;

import java.util.List;

public class HomeShopBean {

    public ShopBean shop;
    public String orderCount;
    public String productCount;
    public String cancelCount;
    public List<ShopBean> nearbyShop;

}

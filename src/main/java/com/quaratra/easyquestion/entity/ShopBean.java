/*
 * Full shop profile: contact and login details, address, business hours and state, location,
 * integral and state flags.
 */
package com.quaratra.easyquestion.entity;

public class ShopBean {

    public String errorMsg;
    public String shopPhone;
    public String addressNames;
    public String businessStartTime;
    public String insertTime;
    public String shopName;
    public String addressDetail;
    public String addressIds;
    public String loginAccount;
    public String shopProfit;
    public String id;
    public String contactName;
    public String businessState;
    public String contactPhone;
    public String loginPassword;
    /**
     * The coordinates are primitive doubles, so an unset value reads as 0.0, not null.
     */
    public double shopLongitude;
    public double shopLatitude;
    public String hide;
    public String indoor;
    public String doorway;
    public String integral;
    public String loadnumState;
    public String lockedState;

    public String businessEndTime;
    public String withdrawalAccount;
}

/*
 * One VIP price option: pay and original price, money type and name, expiry, sort value and hide
 * flag.
 */
package com.quaratra.easyquestion.entity;

public class PriceBean {

    public String payPrice;
    public String moneyType;
    public String id;
    public String vipName;
    public String insertTime;
    public String originalPrice;
    public String expirationDate;
    public String moneyName;
    public String sort;
    public String isHide;
}

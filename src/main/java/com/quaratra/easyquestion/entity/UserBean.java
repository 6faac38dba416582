/*
 * User profile: contact and WeChat ids, VIP flag and period, inviter details, share counters, and
 * lock and hide flags.
 */
package com.quaratra.easyquestion.entity;

public class UserBean {

    public String userHeadImg;
    public String wechatUnionid;
    public String isLock;
    public String userPhone;
    public String isVip;
    public String userNickname;
    public String vipStartTime;
    public String qrCode;
    public String explainNum;
    public String parUserPhone;
    public String lastLoginTime;
    public String id;
    public String inviterId;
    public String wechatOpenid;
    /**
     * The two share counters are int, so unset values read as 0 rather than null.
     */
    public int allShareNum;
    public String servicePhone;
    public String insertTime;
    public String isHide;
    public int alreadyShareNum;
    public String vipEndTime;

    public String parUserName;

}

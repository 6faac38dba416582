/*
 * Data holder for one notice, with sender user details, VIP flag, linked blog and gift ids, type,
 * title and content.
 */
package com.quaratra.easyquestion.entity;

public class NoticeEntity {

    public String isVip;
    public String content;
    public String accid;
    public String matchValue;
    public String userHeadimg;
    public String blogId;
    public String type;
    public String userId;
    public String userNickname;
    public String userGiftId;
    public String title;
}

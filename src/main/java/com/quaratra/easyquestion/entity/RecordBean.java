/*
 * One product exchange record: exchange and cancel numbers, times, product, user, integral cost,
 * and a cancel flag with its display text.
 */
package com.quaratra.easyquestion.entity;

public class RecordBean {

    public String cancelNumber;
    public String exchangeNo;
    public String insertTime;
    public String cancelTime;
    public String productName;
    public String userNickname;
    public String userExchangeRecordId;
    public String integral;
    public String isCancel;
    public String isCancelTxt;
    public String productImg;
    public String userPhone;
}

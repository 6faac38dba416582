/*
 * Public-field data holder for one divination record, joining the record's user, divination text
 * and image, unlock and hide flags, and the linked symbols id and content.
 */
package com.quaratra.easyquestion.entity;

public class GuaRecordBean {

    public String divinationName;
    public String insertTime;
    public String divinationImg;
    public String divinationType;
    public String userId;
    public String userName;
    public String userPhone;
    public String divinationWords;
    public String id;
    /**
     * Paging values share this bean with the record fields.
     */
    public String pageNum;
    public String pageSize;
    public String wordFigure;
    public String divinationOrder;
    public String unlocked;
    public String details;
    //    是否隐藏 0 未隐藏 1 已隐藏
    public String isHide;

    public String divinatorySymbolsId;
    public String divinatorySymbolsContent;
}

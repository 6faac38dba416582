/*
 * One of the 64 entries: name, image, heavenEarth, word figure, order, content and hide flag, with
 * the order held as a boxed Integer.
 */
package com.quaratra.easyquestion.entity;

/**
 * @Description:64卦
 */

public class SixtyFourBean {

    public String divinationName;
    public String insertTime;
    public String divinationImg;
    public String heavenEarth;
    public String id;
    public String wordFigure;
    public Integer divinationOrder;
    public String divinationContent;
    public String isHide;
}

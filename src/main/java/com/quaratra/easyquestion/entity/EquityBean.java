/*
 * Plain data holder for one equity entry: image, id, name and insert time.
 */
package com.quaratra.easyquestion.entity;

public class EquityBean {
    public String equityImg;
    public String id;
    public String equityName;
    public String insertTime;
}

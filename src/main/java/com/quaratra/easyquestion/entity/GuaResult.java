/*
 * Data holder linking a user to a symbols id; isHide is a boxed Integer here.
 */
package com.quaratra.easyquestion.entity;

public class GuaResult {

    public String id;
    public String insertTime;
    public String userId;
    public String divinatorySymbolsId;
    public String heavenEarth;
    public Integer isHide;
}

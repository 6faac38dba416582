/*
 * Holds only one string field, imgs.
 */
package com.quaratra.easyquestion.entity;

public class UploadImgBean {

    public String imgs;
}

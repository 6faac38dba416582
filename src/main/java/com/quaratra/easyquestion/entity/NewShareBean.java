/*
 * Holds share content: title, subtitle, image and URL, all strings.
 */
package com.quaratra.easyquestion.entity;

public class NewShareBean {

    public String subTitle;
    public String img;
    public String url;
    public String title;

}

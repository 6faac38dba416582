/*
 * Share payload: title, content, image and the URL being shared.
 */
package com.quaratra.easyquestion.entity;

public class ShareBean {

    public String title;
    public String content;
    public String img;
    public String shareUrl;
}

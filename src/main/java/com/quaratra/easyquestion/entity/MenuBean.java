package com.quaratra.easyquestion.entity;

/**
 * A menu entry: an icon resource and its label.
 */
public class MenuBean {
    private int resId;
    private String name;

    public MenuBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}

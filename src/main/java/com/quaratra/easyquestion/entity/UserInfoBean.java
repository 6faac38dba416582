/*
 * Holds only the user's phone number as a string.
 */
package com.quaratra.easyquestion.entity;

public class UserInfoBean {
    public String userPhone;
}

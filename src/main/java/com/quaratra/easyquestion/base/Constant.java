/*
 * Shared constants for the app: type codes and keys held as strings, placeholder ids for
 * third-party services, request codes and flags. It also has one helper that turns a string map
 * into JSON text.
 */
package com.quaratra.easyquestion.base;

import java.util.Map;

import org.json.JSONObject;

public class Constant {
    /**
     * The TYPE constants are numeric codes stored as strings, from "0" to "5".
     */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";
    public static final String TYPE_FOUR = "4";
    public static final String TYPE_FIVE = "5";
    public static final String TYPE_ZERO = "0";
    public static final String LOG_FILE = "crash";
    /**
     * Media type for JSON request bodies encoded in UTF-8.
     */
    public static final String MEDIA_TYPE_JSON = "application/json;charset=utf-8";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String ANDROIDSTR = "androidStr";
    public static final String WX_SHARE_RESULT = "wx_share_result";
    public static final String WX_PAY_RESULT = "WX_Pay_result";
    public static final String KEY = "YOUR_KEY";
    public static final String ZC_appkey = "YOUR_ZC_APPKEY";
    public static final String USERIMG = "userImg";
    public static final String REFRESH = "refresh";
    public static final String ORDER = "order";
    public static final String SETTLED = "SETTLED";
    public static final String SUBSIDY = "SUBSIDY";
    public static final String CASH_EXPLANIN = "CASH_EXPLANIN";
    public static final String CASH_AMOUNT = "CASH_AMOUNT";
    public static final String COUPON_EXPLANIN = "COUPON_EXPLANIN";
    public static final String FREEZE_ASSETS = "FREEZE_ASSETS";
    public static final String INVITE_RULE = "INVITE_RULE";
    public static final String PAY_TYPE_GENERAL= "general";
    public static final String PAY_TYPE_CONVERT= "convert";
    /**
     * The two guide flags are separate bits, 1 and 2, so they can be combined with bitwise OR.
     */
    public static final int FLAG_GUIDE_DICTIONARY_USE_IN_ACTIVITY = 0x01;
    public static final int FLAG_GUIDE_DICTIONARY_USE_IN_FRAGMENT = 0x02;
    /**
     * The request codes 11002 to 11004 differ, so activity results and permission callbacks can be
     * told apart.
     */
    public static final int REQ_QR_CODE = 11002;
    public static final int REQ_PERM_CAMERA = 11003;
    public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;
    //用户身份信息过期
    public static final int USER_LOGIN_OUT = 0x02;

    /**
     * Builds a JSONObject from the map entries and returns its text; for example a map of a to 1
     * gives {"a":"1"}, because values stay strings.
     */
    public static String format(Map<String, String> maps) {
        JSONObject ret = new JSONObject(maps);
        return ret.toString().trim();
    }
    
   
}

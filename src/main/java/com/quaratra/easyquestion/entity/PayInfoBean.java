/*
 * Carries an order's numbers and a nested set of payment parameters, with an optional QR code URL
 * under expend.
 */
package com.quaratra.easyquestion.entity;

import com.google.gson.annotations.SerializedName;

public class PayInfoBean {

    public AppPayJsonBean appPayJson;
    public String orderNum;
    public String userOrderId;

    public static class AppPayJsonBean {

        /**
         * With Gson's default naming, these snake_case fields bind to JSON keys spelled exactly
         * the same way.
         */
        public String app_id;
        public String object;
        public String partnerid;
        public String timestamp;
        public String created_time;
        public String sign;
        public String pay_amt;
        public String query_url;
        public String pay_channel;
        public ExpendBean expend;
        public String party_order_id;
        public String status;
        public String prod_mode;
        public String order_no;
        public String id;
        public String noncestr;
        public String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * package onto it.
         */
        @SerializedName("package")
        public String packageX;

        public static class ExpendBean {
            public String qrcode_url;
        }
    }
}

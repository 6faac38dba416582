/*
 * One integral record line: reason and record type, amount, cash state, time and product name.
 */
package com.quaratra.easyquestion.entity;

public class ProfitBean {

    public String reasons_type;
    public String id;
    public String integral_num;
    public String cash_state;
    public String insert_time;
    public String product_name;
    public String record_type;
}

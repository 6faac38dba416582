/*
 * One shop product: name, description, integral, images, stock, state, sales and rules.
 */
package com.quaratra.easyquestion.entity;

import java.io.Serializable;

/**
 * Every field is a String, so the whole object can go through Java serialization.
 */
public class ProductBean implements Serializable {

    public String id;
    public String product_name;
    public String product_desc;
    public String integral;
    public String product_img;
    public String product_list_img;
    public String product_stock;
    public String product_state;
    public String product_sales_volume;
    public String service_regulations;
}

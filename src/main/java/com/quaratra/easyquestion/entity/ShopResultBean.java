/*
 * Wraps a shop's out and sale counts together with one page of products.
 */
package com.quaratra.easyquestion.entity;

import java.util.List;

public class ShopResultBean {

    public String outCount;
    public String saleCpCount;

    @SuppressWarnings("all")
    public ProductListBean productList;

    @SuppressWarnings("all")
    public static class ProductListBean {

        /**
         * The paging numbers are strings; searchCount is a boxed Boolean and may be null.
         */
        public String total;
        public String size;
        public String current;
        public String pages;
        public Boolean searchCount;
        public List<ProductBean> records;
    }
}

/*
 * Wraps an int code and one DataBean whose only value is the order_code string; getData() is null
 * if data was never set.
 */
package com.elvitro.bean;

public class OrderCodeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_code;

        public String getOrder_code() {
            return order_code;
        }
    }
}

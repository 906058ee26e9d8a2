/*
 * Wraps a response of an int code, a message and a list of DataBean rows, each pairing a price
 * with an int star; only the rows have setters.
 */
package com.elvitro.bean;

import java.util.List;

public class StarpriceBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so callers parse it before any arithmetic.
         */
        private String price;
        private int star;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}

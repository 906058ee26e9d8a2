/*
 * Wraps a response code and a list of DataBean rows, each with an id, an int status, address,
 * dates, the ints man and women and their String prices.
 */
package com.elvitro.bean;

import java.util.List;

public class XQGCbean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * status is returned as the raw int; unset it reads 0.
         */
        private int status;
        private String address;
        private String date;
        private String create_at;
        private int man;
        private int women;
        private String man_price;
        private String women_price;
        /**
         * The only public field and the only one without a getter, so code reads or writes type
         * directly.
         */
        public String type;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getAddress() {
            return address;
        }

        public String getDate() {
            return date;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getMan() {
            return man;
        }

        public int getWomen() {
            return women;
        }

        public String getMan_price() {
            return man_price;
        }

        public String getWomen_price() {
            return women_price;
        }
    }
}

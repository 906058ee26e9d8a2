/*
 * Holds an int code and a list of DataBean entries with six string fields; every value, money and
 * id included, is text, and each reads null if never set.
 */
package com.elvitro.bean;

import java.util.List;

public class HomeHostBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String head_image;
        /**
         * money stays a string, so summing amounts needs parsing first; for example "12.50"
         * becomes 12.50 only after new BigDecimal("12.50").
         */
        private String money;
        private String city;
        private String position;
        private String name;
        private String id;

        public String getHead_image() {
            return head_image;
        }

        public String getMoney() {
            return money;
        }

        public String getCity() {
            return city;
        }

        public String getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}

/*
 * Holds an int code and a list of DataBean entries, each with title, money and create_at strings.
 */
package com.elvitro.bean;

import java.util.List;

public class MoneyDetialBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * money is text, so "5" + "7.5" yields "57.5"; parse both before adding to get 12.5.
         */
        private String money;
        private String create_at;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_at() {
            return create_at;
        }
    }
}

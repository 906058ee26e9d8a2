/*
 * Holds an int code, a msg and a list of DataBean entries, each with create_at, title, month, day
 * and its own msg.
 */
package com.elvitro.bean;

import java.util.List;

public class MessageDateBean {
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
        private String create_at;
        private String title;
        /**
         * month and day are stored apart from create_at, so this class never checks that they
         * agree with it.
         */
        private String month;
        private String day;
        private String msg;

        public String getCreate_at() {
            return create_at;
        }

        public String getTitle() {
            return title;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getMsg() {
            return msg;
        }
    }
}

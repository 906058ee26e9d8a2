/*
 * Holds an int code, a msg and a list of DataBean entries with id, create_at, summary and a pics
 * list of strings.
 */
package com.elvitro.bean;

import java.util.List;

public class MyDetialBean {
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
        private String id;
        private String create_at;
        private String summary;
        /**
         * getPics returns this list itself, so it is null when absent, and a caller's edits change
         * the bean's own list.
         */
        private List<String> pics;

        public String getId() {
            return id;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getSummary() {
            return summary;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}

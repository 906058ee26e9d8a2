/*
 * Wraps a response code and a list of DataBean rows with book_id, username, real_headimg and
 * create_at as Strings; YYYWCBean declares the same fields.
 */
package com.elvitro.bean;

import java.util.List;

public class YYYQXBean {
    private int code;
    /**
     * Null rather than empty until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String book_id;
        private String username;
        private String real_headimg;
        private String create_at;

        public String getBook_id() {
            return book_id;
        }

        public String getUsername() {
            return username;
        }

        public String getReal_headimg() {
            return real_headimg;
        }

        public String getCreate_at() {
            return create_at;
        }
    }
}

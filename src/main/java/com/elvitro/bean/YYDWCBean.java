/*
 * Wraps a response code, a message and a list of DataBean rows with five String fields and an int
 * complete, read through getters only.
 */
package com.elvitro.bean;

import java.util.List;

public class YYDWCBean {
    private int code;
    private String msg;
    /**
     * Null, not empty, when unset; check before iterating.
     */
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
        private String book_id;
        private String username;
        private String real_headimg;
        private String phone;
        private String create_at;
        /**
         * An int that reads 0 when unset, so 0 cannot be told from a missing value.
         */
        private int complete;

        public String getBook_id() {
            return book_id;
        }

        public String getUsername() {
            return username;
        }

        public String getReal_headimg() {
            return real_headimg;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getComplete() {
            return complete;
        }
    }
}

/*
 * Wraps a response code and a list of DataBean rows carrying sign_id, address, two date strings
 * and the ints man and women; there are getters only.
 */
package com.elvitro.bean;

import java.util.List;

public class WDBMYWCbean {
    private int code;
    /**
     * Null, not empty, until set, so check it before looping.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sign_id;
        private String address;
        private String create_at;
        private String date;
        private int man;
        private int women;

        public String getSign_id() {
            return sign_id;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getDate() {
            return date;
        }

        public int getMan() {
            return man;
        }

        public int getWomen() {
            return women;
        }
    }
}

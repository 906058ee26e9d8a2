/*
 * Wraps a response code, a message and a list of DataBean rows whose id, name and price are all
 * Strings; nothing here has a setter, so unset fields read 0 or null.
 */
package com.elvitro.bean;

import java.util.List;

public class VipPriceBean {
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
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}

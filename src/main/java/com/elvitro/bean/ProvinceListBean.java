/*
 * Holds an int code and a list of DataBean entries, each a name string with an int id that reads 0
 * when absent.
 */
package com.elvitro.bean;

import java.util.List;

public class ProvinceListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}

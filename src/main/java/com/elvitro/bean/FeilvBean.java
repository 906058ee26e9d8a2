/*
 * Holds an int code and a list of name and value string pairs; any numeric use of value needs
 * parsing, which throws NumberFormatException on non-numeric text.
 */
package com.elvitro.bean;

import java.util.List;

public class FeilvBean {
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
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}

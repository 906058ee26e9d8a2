/*
 * Holds an int code and a list of DataBean entries whose only field is a head_image string.
 */
package com.elvitro.bean;

import java.util.List;

public class HostItemBean {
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

        public String getHead_image() {
            return head_image;
        }
    }
}

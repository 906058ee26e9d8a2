/*
 * Holds an int code and a list of DataBean entries with image, price, title, subtitle and id, all
 * stored as strings and read through getters only.
 */
package com.elvitro.bean;

import java.util.List;

public class HomeWenddingBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String price;
        private String title;
        private String subtitle;
        /**
         * A missing id reads null, not 0, because the field is a String.
         */
        private String id;

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getId() {
            return id;
        }
    }
}

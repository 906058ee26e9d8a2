/*
 * Holds an int code and a list of DataBean summaries whose title, price, logo and id are all
 * strings.
 */
package com.elvitro.bean;

import java.util.List;

public class FuzhuangListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String price;
        private String logo;
        /**
         * id is a string here, so comparing ids needs equals rather than ==.
         */
        private String id;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getLogo() {
            return logo;
        }

        public String getId() {
            return id;
        }
    }
}

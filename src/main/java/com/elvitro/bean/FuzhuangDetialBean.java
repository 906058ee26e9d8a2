/*
 * Wraps one DataBean, not a list, alongside an int code and msg; the DataBean holds an image list
 * and five strings.
 */
package com.elvitro.bean;

import java.util.List;

public class FuzhuangDetialBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * image may be null or empty, so code showing the first entry should check both, since
         * get(0) on an empty list throws IndexOutOfBoundsException.
         */
        private List<String> image;
        private String title;
        /**
         * price is kept as a string, not a number.
         */
        private String price;
        private String seller;
        private String address;
        private String contact;

        public List<String> getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getSeller() {
            return seller;
        }

        public String getAddress() {
            return address;
        }

        public String getContact() {
            return contact;
        }
    }
}

/*
 * Wraps one DataBean beside an int code, holding real_headimg, birth, height, weight, city and
 * city_name strings, an int part_time, a wechat_img string and a photos list.
 */
package com.elvitro.bean;

import java.util.List;

public class PersonInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String real_headimg;
        private String birth;
        private String height;
        private String weight;
        /**
         * city and city_name are separate strings, so one can be set while the other is null.
         */
        private String city;
        private String city_name;
        /**
         * part_time is an int and reads 0 when absent.
         */
        private int part_time;
        private String wechat_img;
        /**
         * getPhotos returns this list itself, so it is null when absent.
         */
        private List<String> photos;

        public String getReal_headimg() {
            return real_headimg;
        }

        public String getBirth() {
            return birth;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getCity() {
            return city;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getPart_time() {
            return part_time;
        }

        public String getWechat_img() {
            return wechat_img;
        }

        public List<String> getPhotos() {
            return photos;
        }
    }
}

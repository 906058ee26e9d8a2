/*
 * Holds an int code and a list of DataBean records with fifteen fields, among them a pics list of
 * strings. Only fabulous and num have setters, so those two ints are the values callers can change
 * in place after the bean is filled.
 */
package com.elvitro.bean;

import java.util.List;

public class CircleBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String real_headimg;
        private String username;
        /**
         * vip_level and user_type are ints here, so absent values read as 0, while age stays a
         * string.
         */
        private int vip_level;
        private int user_type;
        private String age;
        private String animals;
        private String city;
        private String summary;
        private String create_at;
        /**
         * fabulous and num can be updated through setters, for example raising fabulous from 3 to
         * 4 with setFabulous(getFabulous() + 1); nothing here bounds or checks the value.
         */
        private int fabulous;
        private int num;
        /**
         * getPics returns this list itself, so it is null when absent.
         */
        private List<String> pics;
        private String img;
        private String token;

        public int getId() {
            return id;
        }

        public String getReal_headimg() {
            return real_headimg;
        }

        public String getUsername() {
            return username;
        }

        public int getVip_level() {
            return vip_level;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getAge() {
            return age;
        }

        public String getAnimals() {
            return animals;
        }

        public String getCity() {
            return city;
        }

        public String getSummary() {
            return summary;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getFabulous() {
            return fabulous;
        }

        public void setFabulous(int fabulous) {
            this.fabulous = fabulous;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getImg() {
            return img;
        }

        public String getToken() {
            return token;
        }
    }
}

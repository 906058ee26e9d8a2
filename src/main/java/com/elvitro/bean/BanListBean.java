/*
 * Gson target for the member list response that BanAdatper1 shows. Each member holds the real
 * avatar URL, name, age, city and price as strings, plus the token that a row tap passes to
 * BanDetialActivity.
 */
package com.elvitro.bean;

import java.util.List;

public class BanListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String real_headimg;
        private String username;
        private String age;
        private String city;
        private String price;
        private String token;

        public String getReal_headimg() {
            return real_headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getPrice() {
            return price;
        }

        public String getToken() {
            return token;
        }
    }
}

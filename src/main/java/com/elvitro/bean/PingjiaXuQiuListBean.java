/*
 * Holds an int code, a msg and a list of DataBean entries with sign_id, username, real_headimg,
 * age and star strings plus int user_type and vip_level.
 */
package com.elvitro.bean;

import java.util.List;

public class PingjiaXuQiuListBean {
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
        /**
         * sign_id is the only id-like field on each entry and is a string, so matching entries
         * needs equals.
         */
        private String sign_id;
        private String username;
        private String real_headimg;
        private String age;
        private String star;
        /**
         * user_type and vip_level read 0 when absent.
         */
        private int user_type;
        private int vip_level;

        public String getSign_id() {
            return sign_id;
        }

        public String getUsername() {
            return username;
        }

        public String getReal_headimg() {
            return real_headimg;
        }

        public String getAge() {
            return age;
        }

        public String getStar() {
            return star;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getVip_level() {
            return vip_level;
        }
    }
}

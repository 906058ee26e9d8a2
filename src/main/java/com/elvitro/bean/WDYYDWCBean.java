/*
 * Has no fields of its own; its nested DataBean holds seven Strings and the ints user_type and
 * complete, all read through getters only, with unset values at null and 0.
 */
package com.elvitro.bean;

public class WDYYDWCBean {
    public static class DataBean {
        private String uid;
        private String token;
        private String username;
        private String real_headimg;
        private String age;
        private String phone;
        private String create_at;
        private int user_type;
        /**
         * complete is the only field this row adds over WDYYDQRBean.DataBean; unset, it reads 0.
         */
        private int complete;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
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

        public String getPhone() {
            return phone;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getComplete() {
            return complete;
        }
    }
}

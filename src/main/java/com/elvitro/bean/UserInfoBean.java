/*
 * Holds a response code and one DataBean with a String authed, an int user_type and a token; with
 * no setters or constructors, unset fields stay 0 or null unless reflection fills them.
 */
package com.elvitro.bean;

public class UserInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String authed;
        private int user_type;
        private String token;

        public String getAuthed() {
            return authed;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getToken() {
            return token;
        }
    }
}

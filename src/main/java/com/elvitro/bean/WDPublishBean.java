package com.elvitro.bean;

public class WDPublishBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        public static class SignerBean {
            private String id;
            private String token;
            private String username;
            private String real_headimg;
            private String phone;
            private String create_at;
            private int user_type;
            private int confirm;

            public String getId() {
                return id;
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

            public String getPhone() {
                return phone;
            }

            public String getCreate_at() {
                return create_at;
            }

            public int getUser_type() {
                return user_type;
            }

            public int getConfirm() {
                return confirm;
            }

            public void setConfirm(int confirm) {
                this.confirm = confirm;
            }
        }
    }
}

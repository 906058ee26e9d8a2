/*
 * Wraps a response code, a message and one DataBean with date, address, remark, the ints women and
 * man, and a list of SignerBean entries. SignerBean is the only type here with a setter, for
 * confirm, so a signer's confirm value can be changed in place after it is read.
 */
package com.elvitro.bean;

import java.util.List;

public class WDPublishBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Declared after the getters above; field order does not change behavior.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private String address;
        private String remark;
        private int women;
        private int man;
        /**
         * Null, not empty, when unset; each entry is a SignerBean.
         */
        private List<SignerBean> signer;

        public String getDate() {
            return date;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public int getWomen() {
            return women;
        }

        public int getMan() {
            return man;
        }

        public List<SignerBean> getSigner() {
            return signer;
        }

        /**
         * Nested inside DataBean, so outside code names it WDPublishBean.DataBean.SignerBean.
         */
        public static class SignerBean {
            private String id;
            private String token;
            private String username;
            private String real_headimg;
            private String phone;
            private String create_at;
            private int user_type;
            /**
             * Unset, confirm reads 0; setConfirm overwrites it with no check on the value.
             */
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

/*
 * Wraps a response code, a message and one DataBean record of eight String fields and five int
 * fields, all exposed by getters only.
 */
package com.elvitro.bean;

public class WDDingDanBean {
    private int code;
    private String msg;
    /**
     * A single record, null until set.
     */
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
        private String id;
        private String real_headimg;
        private String username;
        private String phone;
        private String address;
        private String remark;
        /**
         * date and create_at stay unparsed Strings.
         */
        private String date;
        private String create_at;
        /**
         * authed is an int here but a String in UserInfoBean, so values from the two beans cannot
         * be compared without conversion.
         */
        private int authed;
        /**
         * summary_shen, confirm, complete and user_type are raw ints passed through unchanged;
         * unset ones read 0.
         */
        private int summary_shen;
        private int confirm;
        private int complete;
        private int user_type;

        public String getId() {
            return id;
        }

        public String getReal_headimg() {
            return real_headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getDate() {
            return date;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getAuthed() {
            return authed;
        }

        public int getSummary_shen() {
            return summary_shen;
        }

        public int getConfirm() {
            return confirm;
        }

        public int getComplete() {
            return complete;
        }

        public int getUser_type() {
            return user_type;
        }
    }
}

/*
 * Wraps a response code and one DataBean record holding ten String fields, a list of picture
 * strings and three int fields, all read through getters only.
 */
package com.elvitro.bean;

import java.util.List;

public class WDBaoMingBean {
    private int code;
    /**
     * A single object, not a list, and null until set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String real_headimg;
        private String username;
        private String phone;
        private String city;
        private String address;
        private String demand;
        /**
         * date and create_at are both raw Strings; nothing here parses or orders them.
         */
        private String date;
        private String create_at;
        private String remark;
        /**
         * Null, not empty, when unset, so check it before iterating.
         */
        private List<String> examinePics2;
        /**
         * summary_shen, confirm and complete are separate ints that each read 0 when unset, so 0
         * cannot be told from a missing value.
         */
        private int summary_shen;
        private int confirm;
        private int complete;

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

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getDemand() {
            return demand;
        }

        public String getDate() {
            return date;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getExaminePics2() {
            return examinePics2;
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
    }
}

/*
 * Holds an int code and a list of DataBean records, each mixing ints such as sign, status and
 * complete with string fields and two string lists, signer and pics.
 */
package com.elvitro.bean;

import java.util.List;

public class ServiceBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * sign, status, complete and summary_shen all read 0 when absent, so a 0 cannot be told
         * apart from a missing value.
         */
        private int sign;
        private int status;
        private int complete;
        private int summary_shen;
        /**
         * signer and pics are returned as the stored lists themselves and are null when absent, so
         * check before iterating.
         */
        private List<String> signer;
        /**
         * women and man are separate ints with no total kept.
         */
        private int women;
        private int man;
        private String date;
        private String address;
        private String create_at;
        private List<String> pics;
        private int user_type;
        private String username;

        public String getId() {
            return id;
        }

        public int getSign() {
            return sign;
        }

        public int getStatus() {
            return status;
        }

        public int getComplete() {
            return complete;
        }

        public int getSummary_shen() {
            return summary_shen;
        }

        public List<String> getSigner() {
            return signer;
        }

        public int getWomen() {
            return women;
        }

        public int getMan() {
            return man;
        }

        public String getDate() {
            return date;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_at() {
            return create_at;
        }

        public List<String> getPics() {
            return pics;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getUsername() {
            return username;
        }
    }
}

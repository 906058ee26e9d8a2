package com.elvitro.bean;

import java.util.List;

/**
 * Wraps a response code, a message and one DataBean record mixing String text fields, int fields
 * and a list of signer strings, all read through getters only, so unset values stay null or 0.
 */
public class XQDetialBean {
    private int code;
    private String msg;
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
        private String create_at;
        private String city;
        private String date;
        private String weekday;
        private String address;
        private String remark;
        private String nickname;
        private String headimg;
        /**
         * isSign, isUser and authed are ints rather than booleans; the getters return the raw
         * numbers, so callers decide which values count as set.
         */
        private int isSign;
        private int isUser;
        private int authed;
        private int women;
        /**
         * Each count, women and man, sits beside a price kept as a String; nothing here combines
         * the two.
         */
        private String women_price;
        private int man;
        private String man_price;
        /**
         * Plain Strings here, unlike the SignerBean objects in WDPublishBean; null when unset.
         */
        private List<String> signer;

        public String getCreate_at() {
            return create_at;
        }

        public String getCity() {
            return city;
        }

        public String getDate() {
            return date;
        }

        public String getWeekday() {
            return weekday;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getIsSign() {
            return isSign;
        }

        public int getIsUser() {
            return isUser;
        }

        public int getAuthed() {
            return authed;
        }

        public int getWomen() {
            return women;
        }

        public String getWomen_price() {
            return women_price;
        }

        public int getMan() {
            return man;
        }

        public String getMan_price() {
            return man_price;
        }

        public List<String> getSigner() {
            return signer;
        }
    }
}

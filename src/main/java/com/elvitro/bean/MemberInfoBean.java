/*
 * Wraps one DataBean with fifteen fields beside an int code. authed and user_type are ints while
 * vip_level, star and likes are strings, so their missing forms differ: 0 for the ints, null for
 * the strings.
 */
package com.elvitro.bean;

public class MemberInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * uid and current_uid are two separate fields; this class never compares or links them.
         */
        private String uid;
        private String current_uid;
        private String city;
        private String headimg;
        /**
         * authed reads 0 both when the value is 0 and when it is absent, so those two cases cannot
         * be told apart from this getter.
         */
        private int authed;
        private String employer;
        private String phone;
        private String nickname;
        private String sex;
        private String username;
        private int user_type;
        /**
         * vip_date is text, so any date comparison needs parsing first.
         */
        private String vip_date;
        private String vip_level;
        private String star;
        private String likes;

        public String getUid() {
            return uid;
        }

        public String getCurrent_uid() {
            return current_uid;
        }

        public String getCity() {
            return city;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getAuthed() {
            return authed;
        }

        public String getEmployer() {
            return employer;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getUsername() {
            return username;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getVip_date() {
            return vip_date;
        }

        public String getVip_level() {
            return vip_level;
        }

        public String getStar() {
            return star;
        }

        public String getLikes() {
            return likes;
        }
    }
}

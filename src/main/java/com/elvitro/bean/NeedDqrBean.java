/*
 * Declares no fields of its own; its nested DataBean holds id, address, create_at and date
 * strings, man and women ints, status, confirm_all, an able_to_comment flag and a list of
 * MembersBean entries. Each member carries its own identity, profile and confirm fields. confirm
 * is the only value in this file with a setter, so it is the one field callers can change in place
 * after the bean is filled.
 */
package com.elvitro.bean;

import java.util.List;

public class NeedDqrBean {
    public static class DataBean {
        private String id;
        private String address;
        private String create_at;
        private String date;
        private int man;
        private int women;
        /**
         * status is an int that reads 0 when absent, while confirm_all is a string that reads
         * null.
         */
        private int status;
        private String confirm_all;
        /**
         * able_to_comment reads false when absent, because a primitive boolean defaults to false.
         */
        private boolean able_to_comment;
        /**
         * getMembers returns this list itself, so setConfirm on an element changes the member held
         * by this bean; the list is null when absent.
         */
        private List<MembersBean> members;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getDate() {
            return date;
        }

        public int getMan() {
            return man;
        }

        public int getWomen() {
            return women;
        }

        public int getStatus() {
            return status;
        }

        public String getConfirm_all() {
            return confirm_all;
        }

        public boolean isAble_to_comment() {
            return able_to_comment;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public static class MembersBean {
            private String uid;
            private String sign_id;
            private String username;
            private String real_headimg;
            private String age;
            private String star;
            private String phone;
            private int user_type;
            private int vip_level;
            private int confirm;
            /**
             * unpicked also defaults to false and has a getter only.
             */
            private boolean unpicked;

            public String getUid() {
                return uid;
            }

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

            public String getPhone() {
                return phone;
            }

            public int getUser_type() {
                return user_type;
            }

            public int getVip_level() {
                return vip_level;
            }

            public int getConfirm() {
                return confirm;
            }

            public void setConfirm(int confirm) {
                this.confirm = confirm;
            }

            public boolean isUnpicked() {
                return unpicked;
            }
        }
    }
}

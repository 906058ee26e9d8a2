/*
 * Declares no fields of its own and nests one DataBean with id, address, create_at, date, man,
 * women, comment and an able_to_comment flag.
 */
package com.elvitro.bean;

public class NeedYqrBean {
    public static class DataBean {
        private String id;
        private String address;
        private String create_at;
        private String date;
        private int man;
        private int women;
        /**
         * comment is an int, not text, and reads 0 when absent; able_to_comment is a separate
         * boolean, so the two need not agree.
         */
        private int comment;
        private boolean able_to_comment;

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

        public int getComment() {
            return comment;
        }

        public boolean isAble_to_comment() {
            return able_to_comment;
        }
    }
}
